package com.mia.miababy.module.sns;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.sns.discuss.SNSDiscussItemView;
import com.mia.miababy.module.sns.search.MYGroupSearchResultActivity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Community lists opened from their launcher routes show what the backend stand-in served
 * (src/test/resources/sns-data).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class CommunityListsTest {

    private BackendServer backend;
    private FragmentActivity from;

    @Before
    public void setUp() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/sns-data"));
        from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (UserSession.isLoggedIn()) {
            UserSession.logout();
        }
        backend.stop();
    }

    private List<String> textsOfNext() throws Exception {
        Activity screen = StartPath.next(from);
        StartPath.runFor(4000);
        return StartPath.visibleTexts(screen);
    }

    @Test
    public void theDiscussionListShowsItsCategoryTabsAndTopics() throws Exception {
        ActivityLauncher.openSNSDiscussList(from);
        List<String> texts = textsOfNext();
        assertTrue(texts.toString(), texts.contains("SNS-DATA TAB"));
        assertTrue(texts.toString(), texts.contains("SNS-DATA TOPIC"));
    }

    /** A topic's author is shown with their community level's name beside the name. */
    @Test
    public void aTopicsAuthorShowsTheirCommunityLevel() throws Exception {
        ActivityLauncher.openSNSDiscussList(from);
        Activity screen = StartPath.next(from);
        StartPath.runFor(4000);
        List<String> texts = StartPath.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("SNS-DATA LEVEL"));
        StartPath.assertReadable(screen, "SNS-DATA USER", "SNS-DATA LEVEL");
    }

    /**
     * The list's screen keeps its own loading flag and never tells the list a page has come: scrolled
     * to its end again and again, the list still asks for the next page each time.
     */
    @Test
    public void theDiscussionListAsksForPageTwoThenThreeWhenScrolledToItsEnd() throws Exception {
        ActivityLauncher.openSNSDiscussList(from);
        Activity screen = StartPath.next(from);
        StartPath.runFor(4000);
        RecyclerView list = ((PullToRefreshRecyclerView) screen.findViewById(R.id.refresh_view)).getRefreshableView();
        for (int page = 2; page <= 3; page++) {
            assertNull("page " + page + " asked for before the scroll", backend.sent("topic/topic_list", page));
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            StartPath.runFor(2000);
            assertEquals(page, StartPath.sentParams(backend, "topic/topic_list", page).get("page").getAsInt());
        }
    }

    /** Taps the view with a finger, as the user does: a view that takes no clicks ignores it. */
    private static void tap(View view) throws Exception {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        StartPath.runFor(1000);
    }

    /** A like tapped while signed out opens the login; once logged in, the next tap likes the topic. */
    @Test
    public void aTopicLikedBeforeTheLoginCanBeLikedOnceLoggedIn() throws Exception {
        Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
        UserSession.logout();
        ActivityLauncher.openSNSDiscussList(from);
        Activity screen = StartPath.next(from);
        StartPath.runFor(4000);
        View row = StartPath.shownText(screen.getWindow().getDecorView(), "SNS-DATA TOPIC");
        while (!(row instanceof SNSDiscussItemView)) {
            row = (View) row.getParent();
        }
        View like = row.findViewById(R.id.like_num);
        tap(like);
        assertTrue(shadowOf(screen).getNextStartedActivity().getComponent().getClassName().contains("Login"));

        MYUser user = new MYUser();
        user.id = "u34";
        user.auth_session = "sns-session";
        UserSession.saveUser(user);
        tap(like);
        assertEquals("301", StartPath.sentParams(backend, "group/praise", 1).get("id").getAsString());
    }

    @Test
    public void aGroupSearchResultShowsTheNotesFoundAndTheirBrands() throws Exception {
        ActivityLauncher.openMYGroupSearchResult(from, 0, "milk", null, null);
        List<String> texts = textsOfNext();
        assertTrue(texts.toString(), texts.contains("SNS-DATA NOTE"));
        assertTrue(texts.toString(), texts.contains("SNS-DATA BRAND"));
    }

    /**
     * The group search's topics tab (search/topic): a new search whose answer has no topics
     * (no-topics.json) no longer shows the topics the earlier search found.
     */
    @Test
    public void aNewGroupSearchWithNoTopicsClearsTheTopicsFoundBefore() throws Exception {
        ActivityLauncher.openMYGroupSearchResult(from, 0, "milk", null, null);
        MYGroupSearchResultActivity screen = (MYGroupSearchResultActivity) StartPath.next(from);
        StartPath.runFor(2000);
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        StartPath.runFor(3000);
        assertTrue(StartPath.visibleTexts(screen).toString(), StartPath.visibleTexts(screen).contains("SNS-DATA SEARCH TOPIC"));
        StartPath.serveAnswer(backend, new File("src/test/resources/sns-data"), "search/topic", "no-topics.json");
        screen.onTagRemoved("water");
        StartPath.runFor(3000);
        int last = 1;
        while (backend.sent("search/topic", last + 1) != null) {
            last++;
        }
        assertEquals("water", StartPath.sentParams(backend, "search/topic", last).get("key").getAsString());
        List<String> texts = StartPath.visibleTexts(screen);
        assertFalse(texts.toString(), texts.contains("SNS-DATA SEARCH TOPIC"));
    }

    /**
     * The group search opened straight on its topics tab (search/topic) shows the topics found, even
     * when the answer could come before the tab has its views.
     */
    @Test
    public void aGroupSearchOpenedOnItsTopicsTabShowsTheTopicsFound() throws Exception {
        ActivityLauncher.openMYGroupSearchResult(from, 1, "milk", null, null);
        ActivityController<MYGroupSearchResultActivity> controller =
                Robolectric.buildActivity(MYGroupSearchResultActivity.class, shadowOf(from).getNextStartedActivity()).create();
        StartPath.runFor(2000);
        MYGroupSearchResultActivity screen = controller.start().resume().visible().get();
        StartPath.runFor(3000);
        assertTrue(StartPath.visibleTexts(screen).toString(), StartPath.visibleTexts(screen).contains("SNS-DATA SEARCH TOPIC"));
    }

    @Test
    public void theFollowedLabelsListShowsTheLabels() throws Exception {
        ActivityLauncher.openLabelList(from, true);
        List<String> texts = textsOfNext();
        assertTrue(texts.toString(), texts.contains("SNS-DATA LABEL"));
    }
}
