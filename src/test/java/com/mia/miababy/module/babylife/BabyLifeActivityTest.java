package com.mia.miababy.module.babylife;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mia.analytics.api.Analytics;
import com.mia.miababy.R;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYBabyCycleTheme;
import com.mia.miababy.model.MYBabyCycleThemeDetail;
import com.mia.miababy.model.MYImage;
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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The baby timeline, opened by its link, shows what the backend stand-in served (sns-data listing/timeline). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class})
public class BabyLifeActivityTest {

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

    @Test
    public void anAlertOnALaterPageKeepsTheTimelineShown() throws Exception {
        MYUser user = new MYUser();
        user.id = "u34";
        user.auth_session = "sns-session";
        // The app starts its analytics (which keeps the user id) once the privacy terms are accepted.
        Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
        UserSession.saveUser(user);
        ActivityLauncher.openUrl(from, "miyabaobei://list_timeline?id=5");
        Intent link = shadowOf(from).getNextStartedActivity();
        assertEquals(BabyLifeActivity.class.getName(), from.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity screen = Robolectric.buildActivity(BabyLifeActivity.class, link).setup().get();
        StartPath.runFor(3000);
        assertTrue(StartPath.visibleTexts(screen).toString(), StartPath.visibleTexts(screen).contains("SNS-DATA BABY THEME"));

        // The next page gets an alert: a swipe up at the end of the timeline asks for page 2.
        File answer = new File(backend.folderFor("/listing/timeline/"), "response.json");
        Files.write(answer.toPath(), "{\"code\":500,\"msg\":\"SNS-DATA BABY ALERT\"}".getBytes("UTF-8"));
        View list = screen.findViewById(R.id.dataRecyclerView);
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int y = 280; y >= 100; y -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 300 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, 100, 100, 0));
        StartPath.runFor(2000);
        assertEquals(2, StartPath.sentParams(backend, "/listing/timeline", 2).get("page").getAsInt());
        List<String> texts = StartPath.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("SNS-DATA BABY THEME"));
        assertFalse(texts.toString(), texts.contains("SNS-DATA BABY ALERT"));
    }

    @Test
    public void aBirthdayRowBoundAgainToAThemeWithoutDetailsOpensNothing() throws Exception {
        BabyLifeBirthDayItemView row = new BabyLifeBirthDayItemView(from);
        MYBabyCycleTheme birthday = new MYBabyCycleTheme();
        birthday.title = "SNS-DATA BIRTHDAY";
        MYBabyCycleThemeDetail detail = new MYBabyCycleThemeDetail();
        detail.cover_pic = new MYImage();
        detail.cover_pic.url = "http://img.example/birthday.jpg";
        detail.target_url = "http://m.shop.example/birthday";
        birthday.detail_info = new ArrayList<>();
        birthday.detail_info.add(detail);
        row.bind(birthday);
        // The recycled row now shows a birthday that has no details: its cover leads nowhere.
        MYBabyCycleTheme bare = new MYBabyCycleTheme();
        bare.title = "SNS-DATA BARE BIRTHDAY";
        row.bind(bare);
        row.findViewById(R.id.birthImage).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
