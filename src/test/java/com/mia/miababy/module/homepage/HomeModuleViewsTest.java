package com.mia.miababy.module.homepage;

import android.os.Looper;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.product.detail.view.itemGrouponTipSwitcherViewTest;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertTrue;

/** The home feed's module views, bound to served modules that leave a part out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class,
        itemGrouponTipSwitcherViewTest.RealViewAnimator.class})
public class HomeModuleViewsTest {

    private static final File DATA = new File("src/test/resources/start-data");

    /** A four-column product cell without a picture (product-without-picture.json) shows its name. */
    @Test
    public void productCellWithoutAPictureShows() throws Exception {
        List<String> texts = homeTextsServing("product-without-picture.json");
        assertTrue(texts.toString(), texts.contains("START-DATA PRODUCT WITHOUT PICTURE"));
    }

    /** A gallery whose product cell and image cell have no picture (gallery-without-pictures.json) shows both. */
    @Test
    public void galleryCellsWithoutAPictureShow() throws Exception {
        List<String> texts = homeTextsServing("gallery-without-pictures.json");
        assertTrue(texts.toString(), texts.contains("START-DATA GALLERY PRODUCT"));
        assertTrue(texts.toString(), texts.contains("START-DATA GALLERY IMAGE"));
    }

    /** An own-brand module whose left cell is null (own-brand-without-left-cell.json) shows its right cell. */
    @Test
    public void ownBrandWithoutItsLeftCellShowsTheRightOne() throws Exception {
        List<String> texts = homeTextsServing("own-brand-without-left-cell.json");
        assertTrue(texts.toString(), texts.contains("START-DATA OWN BRAND ITEM"));
    }

    /** A feed answer without modules (without-modules.json) ends the loading: the page shows its list. */
    @Test
    public void aFeedWithoutModulesEndsTheLoading() throws Exception {
        BackendServer backend = StartPath.serve(DATA);
        try {
            StartPath.serveAnswer(backend, DATA, "index/secondkill", "without-modules.json");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            StartPath.runFor(3000);
            assertTrue(home.findViewById(R.id.content_view).isShown());
        } finally {
            backend.stop();
        }
    }

    /** A rank list of seven (rank-list-of-seven.json) turns its middle five, two a page, to a last page that shows the sixth. */
    @Test
    public void rankListTurnsToItsLastMiddleItem() throws Exception {
        BackendServer backend = StartPath.serve(DATA);
        try {
            StartPath.serveAnswer(backend, DATA, "index/secondkill", "rank-list-of-seven.json");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            StartPath.runFor(3000);
            Set<String> shown = new HashSet<>();
            for (int page = 0; page < 4; page++) {
                shown.addAll(StartPath.visibleTexts(home));
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
            assertTrue(shown.toString(), shown.contains("START-DATA RANK 4") && shown.contains("START-DATA RANK 6"));
        } finally {
            backend.stop();
        }
    }

    /** The texts home shows when start-data/index/secondkill serves the given answer as its feed. */
    private static List<String> homeTextsServing(String answer) throws Exception {
        BackendServer backend = StartPath.serve(DATA);
        try {
            StartPath.serveAnswer(backend, DATA, "index/secondkill", answer);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            StartPath.runFor(3000);
            return StartPath.visibleTexts(home);
        } finally {
            backend.stop();
        }
    }
}
