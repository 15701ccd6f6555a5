package com.mia.miababy.module;

import android.app.Activity;
import android.view.View;

import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYSpuInfo;
import com.mia.miababy.model.TopListHeaderData;
import com.mia.miababy.module.product.detail.view.ProductDetailSuiteView;
import com.mia.miababy.module.toplist.widget.TopListHeaderView;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.uiwidget.ProductDetailSuiteProductView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertFalse;

/** Views that lay out their own parts: a suite's product items and a top list's header, each shown with plain data. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class})
public class SuiteAndTopListLayoutsTest {

    /** Shows the view as the only content of the activity and lets it lay out and draw. */
    private static Activity show(Activity activity, View view) throws InterruptedException {
        activity.setContentView(view);
        StartPath.runFor(200);
        return activity;
    }

    private static MYProductInfo product(double price) {
        MYProductInfo product = new MYProductInfo();
        product.market_price = price;
        product.quantity = 1;
        return product;
    }

    /** One item of a suite, built as the suite builds it, shows its price. */
    @Test
    public void suiteItemShowsItsPrice() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProductDetailSuiteProductView item = new ProductDetailSuiteProductView(activity, MYSpuInfo.SuiteStyle.Small);
        item.setData(product(39), true);
        StartPath.assertReadable(show(activity, item), "¥39");
    }

    /** A suite card shows each of its products with its price. */
    @Test
    public void suiteCardShowsItsProductPrice() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProductDetailSuiteView suite = new ProductDetailSuiteView(activity, MYSpuInfo.SuiteStyle.Small);
        MYSpuInfo spu = new MYSpuInfo();
        spu.items = new ArrayList<>();
        spu.items.add(product(39));
        suite.setData(spu);
        StartPath.assertReadable(show(activity, suite), "¥39");
    }

    /** The top list index page's header (place 2) shows the banner title and the review with its author. */
    @Test
    public void topListHeaderShowsBannerTitleAndReview() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The index page holds the header on its window before its data comes.
        TopListHeaderView header = new TopListHeaderView(activity);
        activity.setContentView(header);
        TopListHeaderData data = new TopListHeaderData();
        data.back_type = 3;
        data.title = "TOP LIST TITLE";
        data.username = "MOM";
        data.userdesc = "REVIEW";
        header.setData(data, 2);
        StartPath.runFor(200);
        StartPath.assertReadable(activity, "TOP LIST TITLE", "MOM：REVIEW");
    }

    /**
     * The detail list binds the header (place 1) before the list puts it on a window; once drawn it sets the
     * avatar's place once, and later frames ask for no new layout.
     */
    @Test
    public void topListHeaderBoundBeforeItsWindowPlacesTheAvatarOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopListHeaderView header = new TopListHeaderView(activity);
        TopListHeaderData data = new TopListHeaderData();
        data.username = "MOM";
        data.userdesc = "REVIEW";
        header.setData(data, 1);
        activity.setContentView(header);
        View root = activity.getWindow().getDecorView();
        for (int frame = 0; frame < 2; frame++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            header.getViewTreeObserver().dispatchOnPreDraw();
        }
        assertFalse(header.isLayoutRequested());
    }
}
