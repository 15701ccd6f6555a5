package com.mia.miababy.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.support.v4.app.Fragment;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.module.couponcenter.CouponCenterActivity;
import com.mia.miababy.module.personal.coupon.CouponActivity;
import com.mia.miababy.module.personal.member.MemberMiBeanCouponActivity;
import com.mia.miababy.module.personal.message.GroupNewsListFragment;
import com.mia.miababy.module.personal.message.NewsListActivity;
import com.mia.miababy.module.personal.profile.MibeanActivity;
import com.mia.miababy.module.personal.profile.ScoreConvertHistoryActivity;
import com.mia.miababy.module.personal.profile.UserSpaceCommentFragment;
import com.mia.miababy.module.personal.profile.UserSpaceCommentItemView;
import com.mia.miababy.module.personal.redbag.NonSendRedBagFragment;
import com.mia.miababy.module.personal.redbag.RedBagListAdapter;
import com.mia.miababy.module.personal.redbag.SendRedBagFragment;
import com.mia.miababy.module.sns.detail.SubjectDetailActivity;
import com.mia.miababy.module.sns.old.subjectwidget.MYGroupWidgetTab;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.commons.widget.ptr.PullToRefreshListView;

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
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal pages of this part open and show what the backend stand-in served
 * (src/test/resources/sns-data).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class PersonalPagesTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/sns-data"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Activity open(Class<? extends Activity> type) throws Exception {
        Activity activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        StartPath.runFor(3000);
        return activity;
    }

    private List<String> textsOf(Class<? extends Activity> type) throws Exception {
        return StartPath.visibleTexts(open(type));
    }

    @Test
    public void theCouponPageInflatesItsGroupTabWidget() throws Exception {
        Activity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.group_tab) instanceof MYGroupWidgetTab);
    }

    @Test
    public void theMessageListShowsTheSpecialNews() throws Exception {
        Activity activity = open(NewsListActivity.class);
        List<String> texts = StartPath.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("SNS-DATA NEWS"));
        StartPath.assertReadable(activity, activity.getString(R.string.news_activity_title), activity.getString(R.string.news_tab_special),
                activity.getString(R.string.news_tab_group), "SNS-DATA NEWS");
    }

    @Test
    public void theMibeanCouponPageShowsTheCategoriesAsTabs() throws Exception {
        Activity activity = open(MemberMiBeanCouponActivity.class);
        List<String> texts = StartPath.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("SNS-DATA PLAY"));
        assertTrue(texts.toString(), texts.contains("SNS-DATA COUPONS"));
        StartPath.assertReadable(activity, "返回", "SNS-DATA PLAY", "SNS-DATA COUPONS");
        // The coupons tab lists the served coupon; its rows need the page as their exchange callback.
        // The pager turns at once: a tab click's smooth scroll would wait for draws Robolectric doesn't make.
        ((ViewPager) activity.findViewById(R.id.mibeanCouponViewPager)).setCurrentItem(1, false);
        StartPath.runFor(3000);
        StartPath.assertReadable(activity, "10元 无门槛券", "SNS-DATA MIBEAN COUPON", "50蜜豆兑换");
    }

    @Test
    public void theMibeanPageShowsTheCount() throws Exception {
        List<String> texts = textsOf(MibeanActivity.class);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("120")));
    }

    /** The coupon center answered without flash-sale lists shows its category tab. */
    @Test
    public void theCouponCenterWithoutFlashSaleListsShowsItsTab() throws Exception {
        List<String> texts = textsOf(CouponCenterActivity.class);
        assertTrue(texts.toString(), texts.contains("SNS-DATA COUPON TAB"));
    }

    @Test
    public void theScoreHistoryShowsTheConversions() throws Exception {
        Activity activity = open(ScoreConvertHistoryActivity.class);
        List<String> texts = StartPath.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("SNS-DATA GOODS"));
        StartPath.assertReadable(activity, "返回", activity.getString(R.string.score_convert_history), "SNS-DATA GOODS");
    }

    /**
     * A user's comments tab lists a comment on a post that came without a type under the post's author, and a tap on
     * the row opens the post.
     */
    @Test
    public void aCommentOnAPostWithoutATypeShowsThePostAndOpensIt() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, UserSpaceCommentFragment.newInstance("8")).commitNow();
        StartPath.runFor(3000);
        List<String> texts = StartPath.visibleTexts(host);
        assertTrue(texts.toString(), texts.contains("SNS-DATA MY COMMENT"));
        assertTrue(texts.toString(), texts.contains("SNS-DATA AUTHOR:SNS-DATA POST SNS-DATA POST TEXT"));

        View row = StartPath.shownText(host.getWindow().getDecorView(), "SNS-DATA MY COMMENT");
        while (!(row instanceof UserSpaceCommentItemView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SubjectDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("78", opened.getStringExtra("subjectId"));
    }

    /** Refreshed to a news without a title, the list's reused row shows no title of the news it showed before. */
    @Test
    public void aRefreshedNewsWithoutATitleShowsNoEarlierTitle() throws Exception {
        Activity activity = open(NewsListActivity.class);
        StartPath.serveAnswer(backend, new File("src/test/resources/sns-data"), "news/lists", "untitled.json");
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.news_list);
        StartPath.pull(list);
        StartPath.runFor(2000);
        List<String> texts = StartPath.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("SNS-DATA UNTITLED NEWS TEXT"));
        assertFalse(texts.toString(), texts.contains("SNS-DATA NEWS"));
    }

    /** Serves the news lists with the given rows (SNS-DATA NEWS 1, 2, ...) for every page and tab. */
    private void serveNews(int rows) throws Exception {
        StringBuilder lists = new StringBuilder();
        for (int i = 1; i <= rows; i++) {
            lists.append(i > 1 ? "," : "").append("{\"id\":\"").append(60 + i).append("\",\"custom_title\":\"SNS-DATA NEWS ").append(i)
                    .append("\",\"content\":\"SNS-DATA NEWS TEXT\",\"created\":\"2020-01-02 10:00:00\"}");
        }
        File answer = new File(backend.folderFor("/news/lists"), "response.json");
        Files.write(answer.toPath(), ("{\"code\":200,\"content\":{\"lists\":[" + lists + "]}}").getBytes("UTF-8"));
    }

    /** Pulled down while its next page is on its way, the group news list keeps the rows it shows. */
    @Test
    public void theGroupNewsPulledWhileTheirNextPageLoadsKeepTheirRows() throws Exception {
        // More rows than the screen holds, so the next page is asked for only at the end.
        serveNews(20);
        FragmentActivity activity = (FragmentActivity) open(NewsListActivity.class);
        ((ViewPager) activity.findViewById(R.id.news_pager)).setCurrentItem(1, false);
        StartPath.runFor(3000);
        // The next page is the last one: it has no news.
        serveNews(0);
        View group = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GroupNewsListFragment) {
                group = fragment.getView();
            }
        }
        PullToRefreshListView list = (PullToRefreshListView) group.findViewById(R.id.news_list);
        StartPath.scrollToEnd(list.getRefreshableView());
        StartPath.pull(list);
        StartPath.runFor(2000);
        assertEquals(2, StartPath.sentParams(backend, "/news/lists", 3).get("page").getAsInt());
        List<String> texts = StartPath.visibleTexts(group);
        assertTrue(texts.toString(), texts.contains("SNS-DATA NEWS 20"));
    }

    /** Refreshed when the user has no shared bags any more, the shared-bag list no longer shows the bag it showed. */
    @Test
    public void aRefreshedSharedBagListWithNoBagsDropsTheEarlierBag() throws Exception {
        File answer = new File(backend.folderFor("/redbag/listUserAllShare/"), "response.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"code\":200,\"content\":{\"redbag_share_lists\":[{\"redbag_id\":\"71\",\"name\":\"SNS-DATA SHARED BAG\"}]}}".getBytes("UTF-8"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = SendRedBagFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StartPath.runFor(3000);
        assertTrue(StartPath.visibleTexts(host).toString(), StartPath.visibleTexts(host).contains("SNS-DATA SHARED BAG"));
        Files.write(answer.toPath(), "{\"code\":200,\"content\":{\"redbag_share_lists\":[]}}".getBytes("UTF-8"));
        StartPath.pull((PullToRefreshListView) fragment.getView().findViewById(R.id.list));
        StartPath.runFor(2000);
        assertFalse(StartPath.visibleTexts(host).toString(), StartPath.visibleTexts(host).contains("SNS-DATA SHARED BAG"));
    }

    /** Refreshed when the user has no bags left to share, the to-share list no longer shows the bag it showed. */
    @Test
    public void aRefreshedToShareBagListWithNoBagsDropsTheEarlierBag() throws Exception {
        File answer = new File(backend.folderFor("/redbag/listUserAllShare/"), "response.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"code\":200,\"content\":{\"redbag_share_lists\":[{\"redbag_id\":\"72\",\"name\":\"SNS-DATA TO-SHARE BAG\"}]}}".getBytes("UTF-8"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = NonSendRedBagFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StartPath.runFor(3000);
        assertTrue(StartPath.visibleTexts(host).toString(), StartPath.visibleTexts(host).contains("SNS-DATA TO-SHARE BAG"));
        Files.write(answer.toPath(), "{\"code\":200,\"content\":{\"redbag_share_lists\":[]}}".getBytes("UTF-8"));
        StartPath.pull((PullToRefreshListView) fragment.getView().findViewById(R.id.list));
        StartPath.runFor(2000);
        assertFalse(StartPath.visibleTexts(host).toString(), StartPath.visibleTexts(host).contains("SNS-DATA TO-SHARE BAG"));
    }

    /** A sent-bag row that showed a bag and is reused for a share without a bag id opens no bag. */
    @Test
    public void aSentBagRowReusedForAShareWithoutABagIdOpensNoEarlierBag() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyRedBagShareInfo withBag = new MyRedBagShareInfo();
        withBag.redbag_id = "71";
        RedBagListAdapter adapter = new RedBagListAdapter(host, null);
        adapter.updateSendList(Arrays.asList(withBag, new MyRedBagShareInfo()), RedBagApi.SendRedBagType.shared);
        View row = adapter.getView(0, null, null);
        adapter.getView(1, row, null).findViewById(R.id.contenter).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
