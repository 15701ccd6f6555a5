package com.mia.miababy.module.homepage;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendBannerItemView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendContentItemView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendOutletItemView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendPromotionItemView;
import com.mia.miababy.module.product.detail.AllProductDetailActivity;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;

import backend.BackendServer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// The real application starts: the host adaptations it needs (see each class). They also give these tests
// their own sandbox, so the app's static state does not reach tests that run on a bare Application.
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class HomeActivityTest {

    private static final File DATA = new File("src/test/resources/start-data");

    @Test
    public void homeShowsWhatTheBackendServed() throws Exception {
        BackendServer backend = StartPath.serve(DATA);
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(home);
            // The module title and the product of start-data/index/secondkill
            assertTrue(texts.toString(), texts.contains("START-DATA MODULE"));
            assertTrue(texts.toString(), texts.contains("START-DATA PRODUCT"));
        } finally {
            backend.stop();
        }
    }

    /** The served product cell (miyabaobei://productDetail?id=1001), tapped, opens the product page on that product. */
    @Test
    public void tappingTheProductCellOpensTheProductPage() throws Exception {
        BackendServer backend = StartPath.serve(DATA);
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            StartPath.runFor(3000);
            View cell = StartPath.shownText(home.getWindow().getDecorView(), "START-DATA PRODUCT");
            int[] at = new int[2];
            cell.getLocationInWindow(at);
            View window = home.getWindow().getDecorView();
            assertTrue(at[0] >= 0 && at[0] < window.getWidth() && at[1] >= 0 && at[1] < window.getHeight());
            while (!cell.hasOnClickListeners()) {
                cell = (View) cell.getParent();
            }
            cell.performClick();
            Application app = RuntimeEnvironment.getApplication();
            Intent started = shadowOf(app).getNextStartedActivity();
            ResolveInfo screen = app.getPackageManager().resolveActivity(started, 0);
            assertEquals(AllProductDetailActivity.class.getName(), screen.activityInfo.name);
            assertEquals("1001", started.getData().getQueryParameter("id"));
        } finally {
            backend.stop();
        }
    }

    /** A banner card of the recommend list under home, served without its banner part, tapped, opens nothing. */
    @Test
    public void aBannerCardWithoutItsBannerOpensNothing() throws Exception {
        BackendServer backend = StartPath.serve(DATA);
        try {
            View card = shownOfType(homeWithRecommendCards(backend, "banner-card.json").getWindow().getDecorView(), NewRecommendBannerItemView.class);
            assertNotNull("the banner card", card);
            card.performClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            backend.stop();
        }
    }

    /**
     * The new-style content, outlet and promotion cards of the recommend list under home, served without their
     * parts (start-data/index/index/cards-without-parts.json), show and, tapped, open nothing.
     */
    @Test
    public void newCardsWithoutTheirPartsOpenNothing() throws Exception {
        BackendServer backend = StartPath.serve(DATA);
        try {
            View window = homeWithRecommendCards(backend, "cards-without-parts.json").getWindow().getDecorView();
            for (Class<? extends View> type : Arrays.asList(NewRecommendContentItemView.class,
                    NewRecommendOutletItemView.class, NewRecommendPromotionItemView.class)) {
                View card = shownOfType(window, type);
                assertNotNull(type.getSimpleName(), card);
                card.performClick();
                assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            }
        } finally {
            backend.stop();
        }
    }

    /** The loading row at the end of the two-column recommend list takes the list's whole width. */
    @Test
    public void theRecommendListsLoadingRowSpansBothColumns() throws Exception {
        BackendServer backend = StartPath.serve(DATA);
        try {
            View card = shownOfType(homeWithRecommendCards(backend, "banner-card.json").getWindow().getDecorView(), NewRecommendBannerItemView.class);
            RecyclerView list = (RecyclerView) card.getParent();
            View loading = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == BaseQuickAdapter.LOADING_VIEW) {
                    loading = list.getChildAt(i);
                }
            }
            assertNotNull("the loading row", loading);
            assertEquals(list.getWidth(), loading.getWidth());
        } finally {
            backend.stop();
        }
    }

    /**
     * Home with the recommend list under its feed: the brand block answers without a list, so the list asks
     * for its first page, answered (as every later page) by the given answer of start-data/index/index.
     */
    private static HomeActivity homeWithRecommendCards(BackendServer backend, String cards) throws Exception {
        StartPath.serveAnswer(backend, DATA, "/index/brandSale/", "no-list.json");
        StartPath.serveAnswer(backend, DATA, "/index/index/", cards);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartPath.runFor(3000);
        return home;
    }

    private static View shownOfType(View view, Class<? extends View> type) {
        if (type.isInstance(view) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownOfType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
