package com.mia.miababy.module.secondkill;

import android.content.Intent;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class SecondKillIndexActivityTest {

    /** The served tab bar becomes the tabs, a brand product list tab without a "type" in its url included; that tab asks for its promotion. */
    @Test
    public void everyServedTabIsShownEvenWithoutAType() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/seckill-data"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondKillIndexActivity.class);
            SecondKillIndexActivity page = Robolectric.buildActivity(SecondKillIndexActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            assertEquals(2, page.tabHost.getTabWidget().getTabCount());
            assertEquals("P7", StartPath.sentParams(backend, "seckill/brandCategory", 1).get("promotion_id").getAsString());
        } finally {
            backend.stop();
        }
    }

    /** A pull to refresh while the tab's next page is loading keeps the shown products: that page is added below them. */
    @Test
    public void aRefreshDuringALoadMoreKeepsTheShownProducts() throws Exception {
        File data = new File("src/test/resources/seckill-data");
        BackendServer backend = StartPath.serve(data);
        try {
            SecondKillIndexActivity page = Robolectric.buildActivity(SecondKillIndexActivity.class).setup().get();
            StartPath.runFor(3000);
            SecondKillBrandDetailFragment tab = (SecondKillBrandDetailFragment) page.getSupportFragmentManager().findFragmentByTag("0");
            StartPath.serveAnswer(backend, data, "seckill/brandCategory", "second-page.json");
            tab.onLoadMore();
            tab.onRefresh(tab.listView);
            StartPath.runFor(3000);
            List<String> shown = new ArrayList<>();
            for (MYData item : tab.adapter.getItems()) {
                if (item instanceof SecondListItemInfo) {
                    shown.add(((SecondListItemInfo) item).itemId);
                }
            }
            assertEquals(Arrays.asList("A1", "A2", "A3", "A4", "A5", "A6", "B1"), shown);
        } finally {
            backend.stop();
        }
    }
}
