package com.mia.miababy.module.groupon;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.activity.GrouponDetailActivty;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.After;
import org.junit.Before;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older groupon-with-password screens (团购有礼), opened as the app opens them: the groupon home
 * from its launcher route, a groupon of its list to its summary, a groupon of the user's own list to
 * its detail. Each shows what the stand-in served (src/test/resources/old-data/groupon).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class GrouponTabActivityTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/old-data"));
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private GrouponTabActivity openGrouponHome() throws Exception {
        ActivityLauncher.openGrouponHome(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        GrouponTabActivity home = Robolectric.buildActivity(GrouponTabActivity.class, intent).setup().get();
        StartPath.runFor(3000);
        return home;
    }

    /** A groupon row of a list, as a user taps it. */
    private static void tapFirstGroupon(PullToRefreshListView list) {
        ListView listView = list.getRefreshableView();
        listView.performItemClick(null, listView.getHeaderViewsCount(), 0);
    }

    @Test
    public void grouponHomeOpensFromItsRouteAndListsAllGroupons() throws Exception {
        GrouponTabActivity home = openGrouponHome();
        List<String> texts = StartPath.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("OLD-DATA GROUPON"));
        StartPath.assertReadable(home, "OLD-DATA GROUPON", "Grouponlist man: 3", "Price: 9.9", "Price: 19.9", "Grouponlist launch");
    }

    /**
     * A pull-to-refresh made while a further page is still loading asks for the first page again (the list, of one
     * groupon a page, keeps asking for further pages as it scrolls to its end).
     */
    @Test
    public void aPullToRefreshDuringALoadMoreAsksForTheFirstPageAgain() throws Exception {
        GrouponTabActivity home = openGrouponHome();
        GrouponAllFragment all = null;
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GrouponAllFragment) {
                all = (GrouponAllFragment) fragment;
            }
        }
        GrouponAllFragment.loadMoreIfNeeded(all);
        assertTrue("a further page is loading", all.loading && all.page > 1);
        // The user pulls before that page has come back.
        all.onRefresh(all.listView);
        StartPath.runFor(1500);
        boolean firstPageAgain = false;
        for (int n = 2; backend.sent("/groupon/lists/", n) != null; n++) {
            firstPageAgain |= "1".equals(StartPath.sentParams(backend, "/groupon/lists/", n).get("page").getAsString());
        }
        assertTrue("the first page asked again", firstPageAgain);
    }

    @Test
    public void aGrouponOfTheListOpensItsSummary() throws Exception {
        GrouponTabActivity home = openGrouponHome();
        tapFirstGroupon((PullToRefreshListView) home.findViewById(R.id.listview));
        GrouponSummaryActivty summary = (GrouponSummaryActivty) StartPath.next(home);
        StartPath.runFor(2000);
        List<String> texts = StartPath.visibleTexts(summary);
        assertTrue(texts.toString(), texts.contains("OLD-DATA GROUPON SUMMARY"));
        StartPath.assertReadable(summary, "OLD-DATA GROUPON SUMMARY", "Grouponlist man: 3", "Price: 9.9", "Price: 19.9", "Grouponlist launch");
    }

    /** Opened by a link that names the groupon as its id (no grouponId extra), the summary asks for that groupon. */
    @Test
    public void aGrouponLinkAsksForTheLinkedSummary() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("miyabaobei://groupon_summary?id=g7"));
        intent.setClassName(app, "com.mia.miababy.module.groupon.GrouponSummaryActivty");
        Robolectric.buildActivity(GrouponSummaryActivty.class, intent).setup();
        StartPath.runFor(2000);
        com.google.gson.JsonElement id = StartPath.sentParams(backend, "/groupon/summary/", 1).get("groupon_id");
        assertEquals("g7", id == null ? null : id.getAsString());
    }

    @Test
    public void aGrouponOfTheUsersOwnListOpensItsDetail() throws Exception {
        // Logged in as the app does it once the privacy protocol is accepted (analytics then runs).
        Analytics.init(app, "test");
        MYUser user = new MYUser();
        user.id = "u1";
        user.auth_session = "session";
        UserSession.saveUser(user);
        GrouponTabActivity home = openGrouponHome();
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.mygroup_widget_pages)).setCurrentItem(1);
        StartPath.runFor(2000);
        tapFirstGroupon((PullToRefreshListView) home.findViewById(R.id.grouponListView));
        GrouponDetailActivty detail = (GrouponDetailActivty) StartPath.next(home);
        StartPath.runFor(2000);
        List<String> texts = StartPath.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("OLD-DATA GROUPON DETAIL"));
        StartPath.assertReadable(detail, "OLD-DATA GROUPON DETAIL", "Grouponlist man: 2", "Price: 5", "Price: 10", "Grouponlist join");
    }
}
