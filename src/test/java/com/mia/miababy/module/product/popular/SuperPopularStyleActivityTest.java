package com.mia.miababy.module.product.popular;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;

import static org.junit.Assert.assertEquals;

/** The super popular page: each tab lists the large and small items of its super items answer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSoLoader.class)
public class SuperPopularStyleActivityTest {

    private static final File DATA = new File("src/test/resources/product-data");

    private BackendServer backend;

    @Before
    public void serve() throws Exception {
        backend = StartPath.serve(DATA);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** A refresh that brings a large item without images hides the card's slider instead of keeping the old item's pictures. */
    @Test
    public void refreshedItemWithoutImagesShowsNoOldPictures() throws Exception {
        SuperPopularStyleActivity activity = Robolectric.buildActivity(SuperPopularStyleActivity.class).setup().get();
        StartPath.runFor(2500);
        FashionFragment fragment = (FashionFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, header(fragment).findViewById(R.id.slide_image_view).getVisibility());

        StartPath.serveAnswer(backend, DATA, "/lists/superitems/", "no-images.json");
        new FashionRefreshListener(fragment).onRefresh(fragment.recyclerView);
        StartPath.runFor(2500);
        SuperProductHeaderItem header = header(fragment);
        assertEquals("PRODUCT-DATA SUPER ITEM WITHOUT IMAGES", header.itemInfo.name);
        assertEquals(View.GONE, header.findViewById(R.id.slide_image_view).getVisibility());
    }

    /** The tab's large item card. */
    private static SuperProductHeaderItem header(FashionFragment fragment) {
        android.support.v7.widget.RecyclerView list = fragment.recyclerView.getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof SuperProductHeaderItem) {
                return (SuperProductHeaderItem) list.getChildAt(i);
            }
        }
        throw new AssertionError("no large item card");
    }
}
