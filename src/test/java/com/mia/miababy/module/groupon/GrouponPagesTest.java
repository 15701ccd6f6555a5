package com.mia.miababy.module.groupon;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.groupon.free.GrouponOnefenHomeListFragment;
import com.mia.miababy.module.groupon.home.rank.GrouponNewRankListActivity;
import com.mia.miababy.module.groupon.newer.NewersGrouponListActivity;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The groupon screens under module/groupon, opened from their routes (or by intent where nothing opens them), on
 * what the stand-in serves (src/test/resources/old-data/groupon: info, oneGrouponBanner, recommendItemList,
 * centBanner, centList, supportedUserList; no hotSaleListTab).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class GrouponPagesTest {

    private BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/old-data"));
    }

    @After
    public void tearDown() {
        // The session is static: the next test starts signed out.
        if (UserSession.isLoggedIn()) {
            UserSession.logout();
        }
        backend.stop();
    }

    /** The screen the route started last, opened as the system would. */
    private Activity open() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** When the detail's countdown (2 s) runs out, the detail is asked again for its new state. */
    @Test
    public void grouponDetailReloadsWhenItsCountdownEnds() throws Exception {
        ActivityLauncher.openGrouponDetail(app, "G1", false);
        Activity detail = open();
        StartPath.runFor(4000);
        assertTrue(StartPath.visibleTexts(detail).toString(), StartPath.visibleTexts(detail).contains("OLD-DATA GROUPON INFO"));
        assertNotNull("the detail asked again once its time ran out", backend.sent("/groupon/info/", 2));
    }

    /** A plus member shares a groupon whose share info has a plus tip but no amount: the sheet shows the tip. */
    @Test
    public void plusMemberSharesAGrouponWithATipButNoAmount() throws Exception {
        MYUser user = new MYUser();
        user.id = "9";
        user.auth_session = "plus-session";
        user.plus_type = 2;
        Analytics.init(app, "miababy_android");
        UserSession.saveUser(user);
        ActivityLauncher.openGrouponDetail(app, "G1", false);
        BaseActivity detail = (BaseActivity) open();
        StartPath.runFor(1000);
        detail.mHeader.getRightButton().performClick();
        Dialog sheet = StartPath.shownDialog();
        List<String> texts = StartPath.visibleTexts(sheet);
        assertTrue(texts.toString(), texts.contains("OLD-DATA SHARE TITLE"));
        assertTrue(texts.toString(), texts.contains("OLD-DATA PLUS TIP"));
    }

    /** The rank list's tabs fail to load: the page shows the network error with its retry, not the loading forever. */
    @Test
    public void rankListShowsTheNetworkErrorWhenItsTabsFail() throws Exception {
        GrouponNewRankListActivity rank = Robolectric.buildActivity(GrouponNewRankListActivity.class).setup().get();
        StartPath.runFor(2000);
        List<String> texts = StartPath.visibleTexts(rank);
        assertTrue(texts.toString(), texts.contains("重新加载"));
    }

    /** The new-user groupon list shows a product that has no promotion text by its name. */
    @Test
    public void newerGrouponListShowsAProductWithoutPromotionText() throws Exception {
        NewersGrouponListActivity list = Robolectric.buildActivity(NewersGrouponListActivity.class).setup().get();
        StartPath.runFor(3000);
        List<String> texts = StartPath.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("OLD-DATA NEWER PRODUCT"));
    }

    /** With a banner and a list title served, the new-user groupon list heads its products with the banner at full width. */
    @Test
    public void newerGrouponListHeadsItsProductsWithTheBanner() throws Exception {
        File data = new File("src/test/resources/old-data");
        StartPath.serveAnswer(backend, data, "groupon/oneGrouponBanner", "with-banner.json");
        StartPath.serveAnswer(backend, data, "groupon/recommendItemList", "with-title.json");
        NewersGrouponListActivity list = Robolectric.buildActivity(NewersGrouponListActivity.class).setup().get();
        StartPath.runFor(3000);
        View banner = list.findViewById(R.id.banner_view);
        assertTrue("the banner is shown", banner != null && banner.isShown());
        assertEquals(UiUtils.getScreenWidth() * 300 / 750, banner.getHeight());
        assertTrue(StartPath.visibleTexts(list).toString(), StartPath.visibleTexts(list).contains("OLD-DATA NEWER PRODUCT"));
    }

    /** The invite page's share sheet: WeChat, for which the invite holds no share entry, shares nothing and the page stays. */
    @Test
    public void supportGrouponSharesNothingToWechatWithoutItsEntry() throws Exception {
        StartPath.grantManifestPermissions();
        ActivityLauncher.openSupportGroupon(app, "12", 0);
        BaseActivity support = (BaseActivity) open();
        StartPath.runFor(2000);
        support.mHeader.getRightButton().performClick();
        Dialog sheet = StartPath.shownDialog();
        sheet.findViewById(R.id.share_to_wechat).performClick();
        StartPath.runFor(500);
        assertFalse(support.isFinishing());
    }

    /** The one-fen list whose product list comes back empty leaves its loading view. */
    @Test
    public void oneFenListLeavesLoadingOnAnEmptyProductList() throws Exception {
        ActivityLauncher.openGrouponOneFenHome(app);
        FragmentActivity home = (FragmentActivity) open();
        StartPath.runFor(3000);
        PageLoadingView page = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GrouponOnefenHomeListFragment) {
                page = (PageLoadingView) fragment.getView().findViewById(R.id.page_view);
            }
        }
        assertNotNull("the one-fen list", page);
        assertNotNull("its product list was asked", backend.sent("/groupon/centList/", 1));
        assertFalse("still loading", page.getLoadingView().isShown());
    }

    /** Pulled while its first answer is on its way, the supporter list asks once; pulled after it, it asks again. */
    @Test
    public void supportedUserListPulledWhileLoadingAsksOnce() throws Exception {
        ActivityLauncher.openGrouponSupportedUsers(app, "G1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Created only, so its first request is still on its way when the list is pulled.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
        PullToRefreshBase refreshView = (PullToRefreshBase) screen.get().findViewById(R.id.list);
        StartPath.pull(refreshView);
        screen.start().postCreate(null).resume().visible();
        StartPath.runFor(2000);
        assertTrue(StartPath.visibleTexts(screen.get()).toString(), StartPath.visibleTexts(screen.get()).contains("OLD-DATA SUPPORT TITLE"));
        assertNull("a second request while the first was on its way", backend.sent("/groupon/supportedUserList", 2));
        StartPath.pull(refreshView);
        StartPath.runFor(2000);
        assertNotNull("the pull after the answer", backend.sent("/groupon/supportedUserList", 2));
    }

    /** Scrolled to its end, the supporter list asks for its second page. */
    @Test
    public void supportedUserListAsksForItsNextPage() throws Exception {
        StartPath.serveAnswer(backend, new File("src/test/resources/old-data"), "groupon/supportedUserList", "one-user.json");
        ActivityLauncher.openGrouponSupportedUsers(app, "G1");
        Activity list = open();
        StartPath.runFor(2000);
        assertTrue(StartPath.visibleTexts(list).toString(), StartPath.visibleTexts(list).contains("OLD-DATA SUPPORTER"));
        StartPath.scrollToEnd(((PullToRefreshListView) list.findViewById(R.id.list)).getRefreshableView());
        StartPath.runFor(2000);
        assertEquals(2, StartPath.sentParams(backend, "/groupon/supportedUserList", 2).get("page").getAsInt());
    }
}
