package com.mia.miababy.module.plus;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.gson.JsonObject;
import com.mia.analytics.api.Analytics;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.plus.home.PlusHomeActivity;
import com.mia.miababy.module.plus.incomemanager.PlusOnWaySaleActivity;
import com.mia.miababy.module.plus.incomemanager.PlusTotalIncomeActivity;
import com.mia.miababy.module.plus.material.PlusMaterialPublishActivity;
import com.mia.miababy.module.plus.recruitactivity.RecruitActivityDetailActivity;
import com.mia.miababy.module.plus.user.MyUserActivity;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The plus screens open from their routes (or their intent, where the app has no route) and show what the backend served. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class PlusScreensTest {

    private BackendServer backend;

    @Before
    public void serve() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/plus-data"));
    }

    @After
    public void stop() {
        if (UserSession.isLoggedIn()) {
            UserSession.logout();
        }
        backend.stop();
    }

    @Test
    public void saleRewardShowsTheRewardOfItsId() throws Exception {
        ActivityLauncher.openPlusSaleReward(RuntimeEnvironment.getApplication(), "31");
        Activity activity = openStarted();
        List<String> texts = textsOf(activity);
        assertTrue(texts.toString(), texts.contains("PLUS-DATA REWARD"));
        assertTrue(texts.toString(), texts.contains("PLUS-DATA REWARD RULES"));
        StartPath.assertReadable(activity, "PLUS-DATA REWARD", "PLUS-DATA REWARD RULES");
        assertEquals("31", StartPath.sentParams(backend, "saleIncentives/promotionReward", 1).get("id").getAsString());
    }

    @Test
    public void totalIncomeShowsTheMonthAndItsIncomeRows() throws Exception {
        ActivityLauncher.openPlusTotalIncome(RuntimeEnvironment.getApplication(), 0);
        Activity activity = openStarted();
        List<String> texts = textsOf(activity);
        assertTrue(texts.toString(), texts.contains("PLUS-DATA MAY"));
        assertTrue(texts.toString(), texts.contains("PLUS-DATA INCOME ITEM"));
        // The rows lie under the totals' header, which scrolls away as the user reads on.
        ((AppBarLayout) activity.findViewById(R.id.smooth_app_bar_layout)).setExpanded(false, false);
        StartPath.runFor(300);
        StartPath.assertReadable(activity, "PLUS-DATA MAY", "PLUS-DATA INCOME ITEM");
    }

    /** A picked date range loads once; after another tab, the total tab loads that range again. */
    @Test
    public void totalIncomeTotalTabKeepsThePickedRange() throws Exception {
        ActivityLauncher.openPlusTotalIncome(RuntimeEnvironment.getApplication(), 0);
        Activity activity = openStarted();
        StartPath.runFor(1000);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        int from = sentCount("memberplus/totalIncomeLists") + 1;
        // What the picker's confirm button does: the range, then the total tab.
        ((PlusTotalIncomeActivity) activity).onDateChanged("2024-05-01", "2024-05-31");
        tabs.getTabAt(2).select();
        StartPath.runFor(1000);
        List<JsonObject> firstPages = firstPagesFrom("memberplus/totalIncomeLists", from);
        assertEquals(1, firstPages.size());
        assertEquals("2024-05-01", firstPages.get(0).get("startTime").getAsString());
        tabs.getTabAt(0).select();
        StartPath.runFor(1000);
        from = sentCount("memberplus/totalIncomeLists") + 1;
        tabs.getTabAt(2).select();
        StartPath.runFor(1000);
        firstPages = firstPagesFrom("memberplus/totalIncomeLists", from);
        assertEquals(1, firstPages.size());
        assertEquals("2024-05-01", firstPages.get(0).get("startTime").getAsString());
    }

    /** The on-way sales show their totals and rows; another status reloads page 1 of that type. */
    @Test
    public void onWaySalesShowTotalsAndRowsAndReloadForAnotherStatus() throws Exception {
        PlusOnWaySaleActivity activity = Robolectric.buildActivity(PlusOnWaySaleActivity.class).setup().get();
        List<String> texts = textsOf(activity);
        assertTrue(texts.toString(), texts.contains("30"));
        assertTrue(texts.toString(), texts.contains("PLUS-DATA FAN"));
        assertTrue(texts.toString(), texts.contains("PLUS-DATA ORDER"));
        StartPath.assertReadable(activity, "30", "PLUS-DATA FAN", "PLUS-DATA ORDER");
        int n = 1;
        while (backend.sent("memberplus/onwaySaleList", n) != null) {
            n++;
        }
        activity.onStatusChanged(1);
        StartPath.runFor(1500);
        // The first request after the change: the list then pages on while its end shows.
        JsonObject sent = StartPath.sentParams(backend, "memberplus/onwaySaleList", n);
        assertEquals(1, sent.get("type").getAsInt());
        assertEquals(1, sent.get("page").getAsInt());
    }

    @Test
    public void recruitDetailShowsTheRankingAndTheProducts() throws Exception {
        logIn();
        Intent intent = new Intent().putExtra("id", "88");
        RecruitActivityDetailActivity activity = Robolectric.buildActivity(RecruitActivityDetailActivity.class, intent).setup().get();
        List<String> texts = textsOf(activity);
        assertTrue(texts.toString(), texts.contains("PLUS-DATA FIRST"));
        assertTrue(texts.toString(), texts.contains("PLUS-DATA FOURTH"));
        StartPath.assertReadable(activity, "PLUS-DATA FIRST", "PLUS-DATA FOURTH");
        assertEquals("88", StartPath.sentParams(backend, "saleIncentives/proAwardInfo", 1).get("active_id").getAsString());
    }

    @Test
    public void materialPublishShowsTheBoughtProductItIsFor() throws Exception {
        Intent intent = new Intent().putExtra("productID", "7");
        PlusMaterialPublishActivity activity = Robolectric.buildActivity(PlusMaterialPublishActivity.class, intent).setup().get();
        List<String> texts = textsOf(activity);
        assertTrue(texts.toString(), texts.contains("PLUS-DATA BOUGHT"));
        // The product lies under the photo grid: the user scrolls down to it.
        activity.findViewById(R.id.scroll_view).scrollTo(0, 10000);
        StartPath.runFor(300);
        StartPath.assertReadable(activity, "PLUS-DATA BOUGHT");
    }

    /** The mentor page opens on the QR tab; saving the WeChat code sends it, and the prompt leads to the teacher tab. */
    @Test
    public void mentorPageSavesTheWechatCodeThenLeadsToTheTeacher() throws Exception {
        logIn();
        ActivityLauncher.openMyTeacher(RuntimeEnvironment.getApplication(), 1);
        Activity activity = openStarted();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        ((EditText) activity.findViewById(R.id.wechat_code)).setText("plus-wx");
        activity.findViewById(R.id.submit_button).performClick();
        StartPath.runFor(1500);
        assertEquals("plus-wx", StartPath.sentParams(backend, "memberplus/submitPlusInfo", 1).get("wechat_name").getAsString());
        AlertDialog prompt = (AlertDialog) StartPath.shownDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartPath.runFor(300);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void myUsersShowOneTabAUserGroup() throws Exception {
        MyUserActivity activity = Robolectric.buildActivity(MyUserActivity.class).setup().get();
        List<String> texts = textsOf(activity);
        assertTrue(texts.toString(), texts.contains("PLUS-DATA VIPS"));
        assertTrue(texts.toString(), texts.contains("PLUS-DATA VISITORS"));
        StartPath.assertReadable(activity, "PLUS-DATA VIPS", "PLUS-DATA VISITORS");
    }

    /** The reward detail list asks for page 1 first, the page that refresh and retry ask for. */
    @Test
    public void rewardDetailAsksForPageOneFirst() throws Exception {
        ActivityLauncher.openPlusRewardDetail(RuntimeEnvironment.getApplication());
        textsOf(openStarted());
        assertEquals(1, StartPath.sentParams(backend, "memberplus/userCommissionLog", 1).get("page").getAsInt());
    }

    /** A summary answered with an alert leaves my rewards on the retry page, not loading. */
    @Test
    public void myRewardSummaryAlertShowsTheRetryPage() throws Exception {
        logIn();
        ActivityLauncher.openPlusMyReward(RuntimeEnvironment.getApplication());
        List<String> texts = textsOf(openStarted());
        assertTrue(texts.toString(), texts.contains("网络不给力，请检查网络后重试"));
    }

    /** The access record chart's visitor axis reaches the day with the most visitors (11). */
    @Test
    public void accessRecordChartHoldsTheMostVisitors() throws Exception {
        ActivityLauncher.openAccessRecord(RuntimeEnvironment.getApplication());
        Activity activity = openStarted();
        textsOf(activity);
        CombinedChart chart = (CombinedChart) activity.findViewById(R.id.line_chat);
        assertTrue(String.valueOf(chart.getAxisLeft().mAxisMaximum), chart.getAxisLeft().mAxisMaximum >= 11);
    }

    /** The plus channel shows its groupon gallery module with the groupon's title. */
    @Test
    public void plusHomeShowsItsGrouponGallery() throws Exception {
        PlusHomeActivity activity = Robolectric.buildActivity(PlusHomeActivity.class).setup().get();
        List<String> texts = textsOf(activity);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("PLUS-DATA GROUPON")));
    }

    /** A card of the activity rewards list unfolds on a tap: its detail is asked for and its button shown. */
    @Test
    public void activityRewardCardUnfoldsToItsDetail() throws Exception {
        ActivityLauncher.openPlusActivityRewardList(RuntimeEnvironment.getApplication());
        Activity activity = openStarted();
        assertTrue(textsOf(activity).contains("展开"));
        activity.findViewById(R.id.state_bt).performClick();
        StartPath.runFor(1500);
        StartPath.assertReadable(activity, "PLUS-DATA ACTIVITY", "收起", "PLUS-DATA JOIN");
    }

    private int sentCount(String path) throws Exception {
        int n = 0;
        while (backend.sent(path, n + 1) != null) {
            n++;
        }
        return n;
    }

    /** The params of the page-1 requests to a path from its n-th request on; later pages are left out. */
    private List<JsonObject> firstPagesFrom(String path, int n) throws Exception {
        List<JsonObject> firstPages = new ArrayList<>();
        for (; backend.sent(path, n) != null; n++) {
            JsonObject sent = StartPath.sentParams(backend, path, n);
            if (sent.get("page").getAsInt() == 1) {
                firstPages.add(sent);
            }
        }
        return firstPages;
    }

    private static void logIn() {
        MYUser user = new MYUser();
        user.id = "9";
        user.auth_session = "plus-session";
        // The app starts its analytics (which keeps the user id) once the privacy terms are accepted.
        Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
        UserSession.saveUser(user);
    }

    private static Activity openStarted() throws Exception {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> textsOf(Activity activity) throws InterruptedException {
        StartPath.runFor(2000);
        return StartPath.visibleTexts(activity);
    }
}
