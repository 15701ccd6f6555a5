package com.mia.miababy.module.sns;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mia.analytics.api.Analytics;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.sns.active.ActiveListActivity;
import com.mia.miababy.module.sns.detail.CommentListActivity;
import com.mia.miababy.module.sns.detail.SubjectCommentListActivity;
import com.mia.miababy.module.sns.home.BrandMiaCircleActivity;
import com.mia.miababy.module.sns.home.MYGroupFirstAccessActivity;
import com.mia.miababy.module.sns.home.MiyaHomeTabFragment;
import com.mia.miababy.module.sns.old.DoozersListActivity;
import com.mia.miababy.module.sns.old.MotherListActivity;
import com.mia.miababy.module.sns.old.PublishPictureActivity;
import com.mia.miababy.module.sns.publish.other.CameraFilterActivity;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.MotherView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;

import org.json.JSONObject;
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
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The older community pages (praise and comment lists, brand circle, expert page, photo filter,
 * group home tabs) open as the program opens them and show what the backend stand-in served
 * (src/test/resources/sns-data).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OlderCommunityPagesTest {

    private static final File DATA = new File("src/test/resources/sns-data");
    private BackendServer backend;
    private FragmentActivity from;

    @Before
    public void setUp() throws Exception {
        backend = StartPath.serve(DATA);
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

    /**
     * The parameters the n-th request to a path sent: their JSON, which getHost sends as base64 of
     * "shopapp" and the JSON.
     */
    private JSONObject sentParams(String path, int n) throws Exception {
        String params = new JSONObject(backend.sent(path, n)).getJSONObject("form").getString("params");
        if (params.startsWith("{")) {
            return new JSONObject(params);
        }
        return new JSONObject(new String(Base64.getDecoder().decode(params), "UTF-8").substring("shopapp".length()));
    }

    @Test
    public void thePraiseListShowsWhoLikedTheSubject() throws Exception {
        ActivityNavigator.openFollowList(from, "77");
        List<String> texts = textsOfNext();
        assertTrue(texts.toString(), texts.contains("SNS-DATA FAN"));
        assertEquals("77", sentParams("group/praiselist", 1).getString("id"));
    }

    /** A first page that comes without a praise list leaves the page empty, with its empty text. */
    @Test
    public void aPraiseListAnsweredWithoutAListShowsItsEmptyText() throws Exception {
        StartPath.serveAnswer(backend, DATA, "group/praiselist", "no-list.json");
        ActivityNavigator.openFollowList(from, "77");
        List<String> texts = textsOfNext();
        assertTrue(texts.toString(), texts.contains("Follow list loading view empty text"));
    }

    /** No route opens the comment pages: they open by intent with the extras they read. */
    private List<String> textsOf(Class<? extends Activity> type, Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(type, intent.setClass(from, type)).setup().get();
        StartPath.runFor(4000);
        return StartPath.visibleTexts(screen);
    }

    @Test
    public void theCommentPageShowsTheSubjectsComments() throws Exception {
        List<String> texts = textsOf(CommentListActivity.class, new Intent().putExtra("subjectId", "77").putExtra("type", 0));
        assertTrue(texts.toString(), texts.contains("SNS-DATA COMMENT"));
        assertTrue(texts.toString(), texts.contains("SNS-DATA COMMENTER"));
        assertEquals("77", sentParams("group/commentlist", 1).getString("id"));
    }

    /** A first page that comes without a comment list leaves the page empty, with its empty text. */
    @Test
    public void aCommentPageAnsweredWithoutACommentListShowsItsEmptyText() throws Exception {
        StartPath.serveAnswer(backend, DATA, "group/commentlist", "no-list.json");
        List<String> texts = textsOf(CommentListActivity.class, new Intent().putExtra("subjectId", "77").putExtra("type", 0));
        assertTrue(texts.toString(), texts.contains("Comment list loading view empty text"));
    }

    @Test
    public void theSubjectsCommentListShowsItsComments() throws Exception {
        List<String> texts = textsOf(SubjectCommentListActivity.class, new Intent().putExtra("subjectId", "77"));
        assertTrue(texts.toString(), texts.contains("SNS-DATA COMMENT"));
        assertEquals("77", sentParams("group/commentlist", 1).getString("id"));
    }

    @Test
    public void theMiaCircleShowsTheCirclesSubjects() throws Exception {
        List<String> texts = textsOf(BrandMiaCircleActivity.class, new Intent().putExtra("id", "5"));
        assertTrue(texts.toString(), texts.contains("【SNS-DATA CIRCLE SUBJECT】SNS-DATA CIRCLE TEXT"));
        assertEquals("5", sentParams("group/miacircle", 1).getString("id"));
    }

    @Test
    public void aUsersProfileRouteShowsTheExpertPageWithTheirNotes() throws Exception {
        MYUser user = new MYUser();
        user.id = "u34";
        ActivityLauncher.openUserProfile(from, user);
        List<String> texts = textsOfNext();
        assertTrue(texts.toString(), texts.contains("SNS-DATA EXPERT DESC"));
        assertTrue(texts.toString(), texts.contains("【SNS-DATA NOTE TITLE】SNS-DATA NOTE TEXT"));
        assertEquals("u34", sentParams("group/expertsInfo", 1).getString("experts_id"));
        assertEquals("u34", sentParams("group/spacesubjects", 1).getString("user_id"));
    }

    /** An expert's profile that came without its user shows its description, and a tap on the following count opens nothing. */
    @Test
    public void anExpertProfileWithoutItsUserShowsItsDescription() throws Exception {
        StartPath.serveAnswer(backend, DATA, "group/expertsInfo", "no-user.json");
        MYUser user = new MYUser();
        user.id = "u34";
        ActivityLauncher.openUserProfile(from, user);
        Activity screen = StartPath.next(from);
        StartPath.runFor(4000);
        List<String> texts = StartPath.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("SNS-DATA EXPERT DESC"));
        screen.findViewById(com.mia.miababy.R.id.following_layout).performClick();
        assertNull(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }

    /** Nothing in the current app hosts the older group home: it is put on a plain activity. */
    private MiyaHomeTabFragment groupHome() throws Exception {
        MiyaHomeTabFragment home = new MiyaHomeTabFragment();
        from.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        StartPath.runFor(4000);
        return home;
    }

    @Test
    public void theGroupHomeShowsTheRecommendedSubjectsAndLabels() throws Exception {
        groupHome();
        List<String> texts = StartPath.visibleTexts(from);
        assertTrue(texts.toString(), texts.contains("Group recommend tab"));
        assertTrue(texts.toString(), texts.contains("【SNS-DATA RECOMMEND】SNS-DATA RECOMMEND TEXT"));
        assertTrue(texts.toString(), texts.contains("SNS-DATA GROUP LABEL"));
        StartPath.assertReadable(from, "Group recommend tab", "SNS-DATA GROUP LABEL", "SNS-DATA RECOMMENDER", "Sns home follow", "一键分享",
                "【SNS-DATA RECOMMEND】SNS-DATA RECOMMEND TEXT");
        assertEquals("recommend", sentParams("group/recommendsubject", 1).getString("use_type"));
    }

    @Test
    public void theGroupHomesOwnTabListsWhatTheUserPublished() throws Exception {
        MYUser user = new MYUser();
        user.id = "u34";
        user.auth_session = "sns-session";
        // The app starts its analytics (which keeps the user id) once the privacy terms are accepted.
        Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
        UserSession.saveUser(user);
        MiyaHomeTabFragment home = groupHome();
        ((ViewPager) home.getView().findViewById(com.mia.miababy.R.id.viewpager)).setCurrentItem(2, false);
        StartPath.runFor(4000);
        List<String> texts = StartPath.visibleTexts(from);
        assertTrue(texts.toString(), texts.contains("【SNS-DATA NOTE TITLE】SNS-DATA NOTE TEXT"));
        assertEquals("u34", sentParams("group/spacesubjects", 1).getString("user_id"));
    }

    /** Pulled down while its next page is on its way, the mothers list keeps the rows it shows. */
    @Test
    public void theMothersListPulledWhileItsNextPageLoadsKeepsItsRows() throws Exception {
        MotherListActivity screen = Robolectric.buildActivity(MotherListActivity.class, new Intent(from, MotherListActivity.class)).setup().get();
        StartPath.runFor(3000);
        // The next page is the last one: it has no mothers.
        File answer = new File(backend.folderFor("/active/motherlist/"), "response.json");
        Files.write(answer.toPath(), "{\"code\":200,\"content\":{\"mother_info\":[]}}".getBytes("UTF-8"));
        PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(com.mia.miababy.R.id.listview);
        StartPath.scrollToEnd(list.getRefreshableView());
        // The pull's refresh (PullToRefreshListViewTest checks the gesture itself).
        screen.onRefresh(list);
        StartPath.runFor(2000);
        assertEquals(2, sentParams("active/motherlist", 2).getInt("page"));
        List<String> texts = StartPath.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("SNS-DATA MOTHER 20"));
    }

    /** The activity list pulled down shows the refreshed first page in place of its rows, not after them. */
    @Test
    public void theActivityListPulledDownShowsItsFirstPageOnce() throws Exception {
        ActiveListActivity screen = Robolectric.buildActivity(ActiveListActivity.class, new Intent(from, ActiveListActivity.class)).setup().get();
        StartPath.runFor(3000);
        PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(com.mia.miababy.R.id.list);
        int rows = list.getRefreshableView().getCount();
        StartPath.pull(list);
        StartPath.runFor(3000);
        assertEquals(1, sentParams("active/lists", 2).getInt("page"));
        assertEquals(rows, list.getRefreshableView().getCount());
    }

    /** The health page's edit button opens the form on the record the server holds, for a user who has one. */
    @Test
    public void theHealthEditButtonOpensTheRecordHeld() throws Exception {
        MYUser user = new MYUser();
        user.id = "u34";
        user.auth_session = "sns-session";
        Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
        UserSession.saveUser(user);
        ActivityLauncher.openAddHealthInfoEdit(from);
        Activity screen = StartPath.next(from);
        StartPath.runFor(3000);
        assertFalse(screen.isFinishing());
        List<String> texts = StartPath.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("2020-01-02"));
        assertTrue(texts.toString(), texts.contains("165"));
        StartPath.assertReadable(screen, "健康资料", "2020-01-02", "165", "52");
    }

    /** A mother activity whose avatar list came empty shows no avatar row under it. */
    @Test
    public void aMotherWithAnEmptyAvatarListShowsNoAvatarRow() throws Exception {
        StartPath.serveAnswer(backend, DATA, "active/motherlist", "no-avatars.json");
        MotherListActivity screen = Robolectric.buildActivity(MotherListActivity.class, new Intent(from, MotherListActivity.class)).setup().get();
        StartPath.runFor(3000);
        View row = StartPath.shownText(screen.getWindow().getDecorView(), "SNS-DATA MOTHER NO AVATARS");
        assertNotNull(row);
        while (!(row instanceof MotherView)) {
            row = (View) row.getParent();
        }
        assertFalse(row.findViewById(com.mia.miababy.R.id.iconVisibleLayout).isShown());
    }

    /**
     * Pulled down while its next page is on its way, the experts list (group/daren_list: twenty
     * experts, then no-doozers.json) keeps the rows it shows.
     */
    @Test
    public void theExpertsListPulledWhileItsNextPageLoadsKeepsItsRows() throws Exception {
        DoozersListActivity screen = Robolectric.buildActivity(DoozersListActivity.class, new Intent(from, DoozersListActivity.class)).setup().get();
        StartPath.runFor(3000);
        StartPath.serveAnswer(backend, DATA, "group/daren_list", "no-doozers.json");
        PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(com.mia.miababy.R.id.refreshListView);
        StartPath.scrollToEnd(list.getRefreshableView());
        screen.onRefresh(list);
        StartPath.runFor(2000);
        assertEquals(2, sentParams("group/daren_list", 2).getInt("page"));
        List<String> texts = StartPath.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("SNS-DATA DOOZER 20"));
    }

    /** An expert that came with a subject but without its user leaves the experts list showing the others. */
    @Test
    public void anExpertWithoutItsUserLeavesTheExpertsListShowingTheOthers() throws Exception {
        StartPath.serveAnswer(backend, DATA, "group/daren_list", "no-user.json");
        List<String> texts = textsOf(DoozersListActivity.class, new Intent());
        assertTrue(texts.toString(), texts.contains("SNS-DATA DOOZER 1"));
    }

    /** The first-visit labels, followed by a visitor who has not logged in: login opens and nothing is sent yet. */
    @Test
    public void followingTheFirstVisitLabelsWithoutALoginOpensLoginAndSendsNothing() throws Exception {
        MYLabel label = new MYLabel();
        label.id = "31";
        label.title = "SNS-DATA FIRST LABEL";
        ArrayList<MYLabel> labels = new ArrayList<>();
        labels.add(label);
        Activity screen = Robolectric.buildActivity(MYGroupFirstAccessActivity.class,
                new Intent(from, MYGroupFirstAccessActivity.class).putExtra("labels", labels)).setup().get();
        StartPath.shownText(screen.getWindow().getDecorView(), "#SNS-DATA FIRST LABEL#").performClick();
        screen.findViewById(com.mia.miababy.R.id.oneButtonFollow).performClick();
        StartPath.runFor(2000);
        assertEquals("com.mia.miababy.module.account.login.LoginActivity",
                org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(backend.sent("label/focusLabel", 1));
    }

    /** A photo as the camera leaves it: a JPEG file. */
    private static String photoFile() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getAbsolutePath();
    }

    @Test
    public void thePhotoFilterPageShowsItsFiltersAndHandsThePhotoOnToPublish() throws Exception {
        Activity screen = Robolectric.buildActivity(CameraFilterActivity.class,
                new Intent(from, CameraFilterActivity.class).putExtra("PicturePath", photoFile())).setup().get();
        List<String> texts = StartPath.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("original"));
        assertTrue(texts.toString(), texts.contains("Camera filter tip"));
        // The tip lies over the filter bar until the photo is first touched.
        StartPath.assertReadable(screen, "original");
        screen.findViewById(com.mia.miababy.R.id.confirm).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PublishPictureActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(next.getStringExtra("PicturePath")).length() > 0);
    }

    @Test
    public void thePicturePublishPageOffersTheRecommendedLabels() throws Exception {
        List<String> texts = textsOf(PublishPictureActivity.class, new Intent().putExtra("PicturePath", photoFile()));
        assertTrue(texts.toString(), texts.contains("SNS-DATA LABEL"));
        assertNotNull(backend.sent("label/labels", 1));
    }
}
