package com.mia.miababy.module.brandshop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class BrandShopScreensTest {

    /** A brand shop opened by its route shows its detail, its hot sale, its categories and the first one's products. */
    @Test
    public void brandShopShowsItsDetailHotSaleAndCategoryProducts() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/brand-data"));
        try {
            ActivityLauncher.openBrandShopDetail(RuntimeEnvironment.getApplication(), "B1", "M1");
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            BrandShopDetailActivity page = Robolectric.buildActivity(BrandShopDetailActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("BRAND-DATA SHOP"));
            assertTrue(texts.toString(), texts.contains("BRAND-DATA HOT SALE"));
            assertTrue(texts.toString(), texts.contains("BRAND-DATA HOT PRODUCT"));
            assertTrue(texts.toString(), texts.contains("BRAND-DATA CATEGORY"));
            assertTrue(texts.toString(), texts.contains("BRAND-DATA CATEGORY PRODUCT"));
            // The shop's card below the see-through title bar and its hot sale; the categories further down.
            scrollBelowTitleBar(page, page.headerView.mBrandName);
            StartPath.assertReadable(page.headerView.mBrandName, page.headerView.mBrandDesc, page.headerView.mFollow,
                    page.headerView.mFollowNum, StartPath.shownText(page.mListView, "BRAND-DATA HOT SALE"),
                    StartPath.shownText(page.mListView, "BRAND-DATA HOT PRODUCT"));
            scrollBelowTitleBar(page, page.mAllProductTitle);
            StartPath.assertReadable(StartPath.shownText(page.mTabLayout, "BRAND-DATA CATEGORY"),
                    StartPath.shownText(page.mAllProductList, "BRAND-DATA CATEGORY PRODUCT"));
        } finally {
            backend.stop();
        }
    }

    /** The brand list shows each tab's brand shops; a tapped shop opens the shop page with the ids it holds. */
    @Test
    public void brandListOpensTheTappedShop() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/brand-data"));
        try {
            BrandShopListActivity page = Robolectric.buildActivity(BrandShopListActivity.class).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("BRAND-DATA BRAND"));
            banner(page.getWindow().getDecorView()).performClick();
            Intent opened = shadowOf(page).getNextStartedActivity();
            assertEquals(BrandShopDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("B1", opened.getStringExtra("brand_id"));
            assertEquals("M1", opened.getStringExtra("museum_id"));
        } finally {
            backend.stop();
        }
    }

    /** The brand list's share button, hidden on its second tab, shows again back on the first. */
    @Test
    public void brandListShowsItsShareButtonAgainBackOnTheFirstTab() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/brand-data"));
        try {
            BrandShopListActivity page = Robolectric.buildActivity(BrandShopListActivity.class).setup().get();
            StartPath.runFor(3000);
            View share = page.mCommonHeader.getRightButton();
            assertTrue("shown on the first tab", share.isShown());
            page.mViewPager.setCurrentItem(1);
            StartPath.runFor(500);
            assertFalse("hidden on the second tab", share.isShown());
            page.mViewPager.setCurrentItem(0);
            StartPath.runFor(500);
            assertTrue("shown again back on the first tab", share.isShown());
        } finally {
            backend.stop();
        }
    }

    /** Scrolls the shop page until the view stands just below its title bar (or as far as the page goes). */
    private static void scrollBelowTitleBar(BrandShopDetailActivity page, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        page.mScrollLayout.scrollBy(0, at[1] - page.mCommonHeader.getBottom());
    }

    private static View banner(View view) {
        if (view instanceof BrandShopBannerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = banner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
