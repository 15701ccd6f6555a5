package com.mia.miababy.module.plus.order;

import android.app.Activity;

import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.PlusOrderProductItemInfo;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class})
public class PlusOrderProductItemVIewTest {

    /** A row that showed a presale order's tail price, bound again to a product of another order without commission, shows no tail price. */
    @Test
    public void aReusedRowDropsTheTailPriceOfTheLastOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlusOrderProductItemVIew row = new PlusOrderProductItemVIew(activity);
        activity.setContentView(row);
        PlusOrderProductItemInfo presale = new PlusOrderProductItemInfo();
        presale.name = "PRESALE";
        presale.orderFromType = 11;
        presale.orderStatus = 8;
        presale.orderTailPrice = 30.5;
        presale.isLastLine = true;
        row.setData(presale);
        assertTrue(StartPath.visibleTexts(row).contains("30.5"));

        PlusOrderProductItemInfo plain = new PlusOrderProductItemInfo();
        plain.name = "PLAIN";
        plain.orderFromType = 1;
        plain.isLastLine = true;
        row.setData(plain);
        assertFalse(StartPath.visibleTexts(row).contains("30.5"));
    }
}
