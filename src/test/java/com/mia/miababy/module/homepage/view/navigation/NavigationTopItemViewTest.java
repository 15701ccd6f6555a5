package com.mia.miababy.module.homepage.view.navigation;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.HomeNavigationSaleAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The sale navigation's text row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class NavigationTopItemViewTest {

    /** An ad whose type is none of the row's three (here unset, 0) gets no cell, and the row binds. */
    @Test
    public void anAdOfAnotherTypeGetsNoCell() {
        ArrayList<HomeNavigationSaleAd> ads = new ArrayList<>();
        ads.add(new HomeNavigationSaleAd());
        NavigationTopItemView row = new NavigationTopItemView(RuntimeEnvironment.getApplication());
        row.bindItems(ads.get(0).type, ads, true, true);
        assertEquals(0, row.getChildCount());
    }
}
