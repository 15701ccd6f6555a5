package com.mia.miababy.module.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.cache.PermissionCache;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.virtualservice.order.ServiceOrderListInfoFragment;
import com.mia.miababy.module.welcome.AppStartActivity;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's bottom tabs, each clicked from home as a user would, show what the backend served for them. */
@RunWith(RobolectricTestRunner.class)
// Their own sandbox (the package is instrumented anyway): accepting the privacy protocol starts the app's
// services, once in a process, and AppStartActivityTest needs a process where they have not started.
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class}, instrumentedPackages = "com.mia.miababy")
public class HomeTabsTest {

    private static final File DATA = new File("src/test/resources/tabs-data");

    private BackendServer backend;
    private AppStartActivity launcher;

    @Before
    public void serve() throws Exception {
        backend = StartPath.serve(DATA);
        StartPath.grantManifestPermissions();
        // The privacy protocol accepted on the launcher, as on every start that reaches home.
        launcher = StartPath.launch();
        // Accepting starts the app's services, once in a process: this sandbox may have started them already.
        if (AppInitializer.getLeakWatcher() == null) {
            launcher.onConfirm();
        } else {
            PermissionCache.markPrivacyProtocolAccepted();
        }
        launcher.onPermissionStatementConfirm();
    }

    @After
    public void stop() {
        // The session is static: the next test starts signed out.
        UserSession.logout();
        backend.stop();
    }

    /** A signed-in user, saved as a sign-in saves the user the server answered. */
    private static void signIn() {
        MYUser user = new MYUser();
        user.id = "1001";
        user.nickname = "TABS-DATA ME USER";
        user.auth_session = "tabs-data-session";
        UserSession.saveUser(user);
    }

    /** The launcher hands on to home, where the tab is clicked. */
    private HomeActivity openTab(int index) throws Exception {
        StartPath.runFor(2000);
        HomeActivity home = (HomeActivity) StartPath.next(launcher);
        TabHost tabHost = (TabHost) home.findViewById(android.R.id.tabhost);
        tabHost.getTabWidget().getChildTabViewAt(index).performClick();
        StartPath.runFor(2000);
        return home;
    }

    private List<String> clickTab(int index) throws Exception {
        return StartPath.visibleTexts(openTab(index));
    }

    @Test
    public void categoryTabShowsTheServedCategories() throws Exception {
        List<String> texts = clickTab(1);
        assertTrue(texts.toString(), texts.contains("TABS-DATA CATEGORY"));
        // The first category is selected and its sub categories are loaded.
        assertTrue(texts.toString(), texts.contains("TABS-DATA SUB CATEGORY"));
    }

    @Test
    public void plusTabShowsTheServedMemberCentre() throws Exception {
        signIn();
        HomeActivity home = openTab(2);
        List<String> texts = StartPath.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("TABS-DATA PLUS MEMBER"));
        assertTrue(texts.toString(), texts.contains("TABS-DATA PLUS ITEM"));
        // The member, the package product and its two prices (market, sale) each readable.
        StartPath.assertReadable(home, "TABS-DATA PLUS MEMBER", "TABS-DATA PLUS ITEM", "¥19.9", "¥9.9");
    }

    @Test
    public void cartTabListsTheSignedInUsersCart() throws Exception {
        signIn();
        List<String> texts = clickTab(3);
        assertTrue(texts.toString(), texts.contains("TABS-DATA STORE"));
        assertTrue(texts.toString(), texts.contains("TABS-DATA CART PRODUCT"));
        assertTrue(texts.toString(), texts.contains("¥119"));
    }

    @Test
    public void meTabShowsTheSignedInUsersPage() throws Exception {
        signIn();
        HomeActivity home = openTab(4);
        List<String> texts = StartPath.visibleTexts(home);
        // account/detail's user, account/index's assets and functions
        assertTrue(texts.toString(), texts.contains("TABS-DATA ME USER"));
        assertTrue(texts.toString(), texts.contains("TABS-DATA REDBAG TIP"));
        assertTrue(texts.toString(), texts.contains("TABS-DATA FUNCTION"));
        // The header's left button opens login or settings: it reads the settings word, not "back".
        String setting = home.getString(R.string.setting);
        CharSequence left = ((CommonHeader) home.findViewById(R.id.commonHeader)).getLeftButton().getText();
        assertTrue(String.valueOf(left), setting.contentEquals(left));
        StartPath.assertReadable(home, setting, "TABS-DATA ME USER", "TABS-DATA REDBAG TIP", home.getString(R.string.mymia_coupon_unit, "3"),
                home.getString(R.string.mymia_redbag_unit, "5"), home.getString(R.string.customer_service));
        // The functions come below the orders: the page scrolled up to them.
        ((PullToRefreshListView) home.findViewById(R.id.user_info_list_view)).getRefreshableView().scrollListBy(60);
        StartPath.runFor(500);
        StartPath.assertReadable(home, "TABS-DATA FUNCTION");
    }

    @Test
    public void meTabAsksForTheNextRecommendedPageAtEachEnd() throws Exception {
        signIn();
        HomeActivity home = openTab(4);
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.user_info_list_view)).getRefreshableView();
        for (int page = 2; page <= 3; page++) {
            // Scrolled to its end, the list asks for the next page of recommended products.
            while (list.canScrollList(1)) {
                list.scrollListBy(list.getHeight());
            }
            StartPath.runFor(2000);
            assertEquals(page, StartPath.sentParams(backend, "/recommend/getRecommendItem/", page).get("page").getAsInt());
            // The page has come: the loading row at the list's end is gone.
            assertEquals("the loading row", View.GONE, list.getAdapter().getView(list.getCount() - 1, null, list).getVisibility());
        }
    }
    /** A finance card served without its finance part: the Me tab still shows its functions, and its eye button, tapped, keeps the page. */
    @Test
    public void meTabWithAFinanceCardWithoutItsFinancePart() throws Exception {
        signIn();
        StartPath.serveAnswer(backend, DATA, "/account/index/", "finance-without-finance-info.json");
        HomeActivity home = openTab(4);
        List<String> texts = StartPath.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("TABS-DATA FUNCTION"));
        home.findViewById(R.id.hidden_btn).performClick();
        StartPath.runFor(500);
        assertTrue(StartPath.visibleTexts(home).contains("TABS-DATA FUNCTION"));
    }

    /** The user's unpaid orders are service orders: the unpaid shortcut opens the service order list. */
    @Test
    public void meTabsUnpaidShortcutOpensTheServiceOrdersWhenTheyAreServiceOrders() throws Exception {
        signIn();
        StartPath.serveAnswer(backend, DATA, "/order/count/", "service-orders.json");
        HomeActivity home = openTab(4);
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.btn_nopayment).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.all, started.getSerializableExtra("orderStatus"));
    }
}
