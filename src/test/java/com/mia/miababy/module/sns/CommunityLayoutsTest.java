package com.mia.miababy.module.sns;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.model.SkinTestReportInfo;
import com.mia.miababy.module.plus.material.PlusMaterialSharePosterView;
import com.mia.miababy.module.sns.discuss.SNSDiscussDetailActivity;
import com.mia.miababy.module.sns.search.MYGroupProductSearchResultFragment;
import com.mia.miababy.module.sns.skindiary.SkinDiarySkinInfoDescView;
import com.mia.miababy.module.sns.skindiary.SkinDiarySkinTUView;
import com.mia.miababy.module.welcome.StartPath;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Community views (and the plus material poster) built the way their code builds them, showing what they were
 * given; the stand-in serves src/test/resources/sns-data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class CommunityLayoutsTest {

    private BackendServer backend;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/sns-data"));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (UserSession.isLoggedIn()) {
            UserSession.logout();
        }
        backend.stop();
    }

    /** The poster of three images puts the second and third in a column beside the first, which is as high as both. */
    @Test
    public void posterOfThreeImagesStacksTwoBesideTheFirst() throws Exception {
        MYUser user = new MYUser();
        user.id = "9";
        user.auth_session = "plus-session";
        user.plus_type = 2;
        user.user_plus_info = new MYUserPlusInfo();
        user.user_plus_info.wechat_icon = "http://img.example.com/icon.jpg";
        Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
        UserSession.saveUser(user);
        MYSubject subject = new MYSubject();
        subject.text = "SNS-DATA POSTER";
        subject.small_image_url = new ArrayList<>(Arrays.asList("http://img.example.com/1.jpg", "http://img.example.com/2.jpg",
                "http://img.example.com/3.jpg"));
        PlusMaterialSharePosterView poster = new PlusMaterialSharePosterView(host);
        poster.bindData(subject, null);
        poster.measure(View.MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(375.0F), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        poster.layout(0, 0, poster.getMeasuredWidth(), poster.getMeasuredHeight());
        View one = poster.findViewById(R.id.one);
        View two = poster.findViewById(R.id.two);
        View three = poster.findViewById(R.id.three);
        int gap = UiUtils.dpToPx(5);
        assertEquals(one.getRight() + gap, two.getLeft());
        assertEquals(two.getBottom() + gap, three.getTop());
        assertEquals(two.getLeft(), three.getLeft());
        assertEquals(two.getHeight() * 2 + gap, one.getHeight());
    }

    /** The T and U scores are shown above the bar, each at its share of the bar's width. */
    @Test
    public void skinTUScoresSitAtTheirShareOfTheBar() throws Exception {
        SkinDiarySkinTUView view = new SkinDiarySkinTUView(host);
        host.setContentView(view);
        SkinTestReportInfo.SkinTUInfo info = new SkinTestReportInfo.SkinTUInfo();
        info.title = "SNS-DATA SKIN";
        info.t_score = 40;
        info.u_score = 60;
        view.setData(info);
        StartPath.runFor(500);
        View bar = view.findViewById(R.id.progress_view);
        View t = StartPath.shownText(view, "40");
        View u = StartPath.shownText(view, "60");
        StartPath.assertReadable(t, u);
        assertEquals(40 * bar.getWidth() / 100 - t.getWidth() / 2, t.getLeft());
        assertEquals(60 * bar.getWidth() / 100 - t.getWidth() / 2, u.getLeft());
    }

    /** The skin score is shown above the bar at its share of the bar's width. */
    @Test
    public void skinInfoScoreSitsAtItsShareOfTheBar() throws Exception {
        SkinDiarySkinInfoDescView view = new SkinDiarySkinInfoDescView(host);
        host.setContentView(view);
        SkinTestReportInfo.SkinDescInfo info = new SkinTestReportInfo.SkinDescInfo();
        info.title = "SNS-DATA SKIN";
        info.score = 50;
        view.setData(info);
        StartPath.runFor(500);
        View bar = view.findViewById(R.id.progress_view);
        View score = StartPath.shownText(view, "50");
        StartPath.assertReadable(score);
        assertEquals(bar.getWidth() / 2 - score.getWidth() / 2, score.getLeft());
    }

    /** A topic without share info shows without the share button. */
    @Test
    public void discussDetailWithoutShareInfoShowsItsTopic() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SNSDiscussDetailActivity.class);
        intent.putExtra("subjectId", "77");
        Activity detail = Robolectric.buildActivity(SNSDiscussDetailActivity.class, intent).setup().get();
        StartPath.runFor(3000);
        assertEquals(View.GONE, detail.findViewById(R.id.header_share_btn).getVisibility());
        List<String> texts = StartPath.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("SNS-DATA SUBJECT"));
    }

    /** A product search whose answer has no filters nor products shows the empty text. */
    @Test
    public void productSearchWithNothingFoundShowsTheEmptyText() throws Exception {
        File answer = backend.folderFor("search/getSearchGroupItems");
        answer.mkdirs();
        Files.write(new File(answer, "response.json").toPath(), "{\"code\":200,\"content\":{}}".getBytes("UTF-8"));
        MYGroupProductSearchResultFragment fragment = new MYGroupProductSearchResultFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.search("milk", true);
        StartPath.runFor(2000);
        List<String> texts = StartPath.visibleTexts(host);
        assertTrue(texts.toString(), texts.contains(host.getString(R.string.sns_search_product_result_empty_text)));
    }
}
