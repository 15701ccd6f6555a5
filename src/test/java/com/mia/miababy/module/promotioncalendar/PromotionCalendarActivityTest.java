package com.mia.miababy.module.promotioncalendar;

import android.content.Intent;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class PromotionCalendarActivityTest {

    /** Home's calendar entry opens the calendar: today's cell is selected and its promotion banner shows. */
    @Test
    public void calendarShowsTodayAndItsPromotions() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/brand-data"));
        try {
            ActivityLauncher.openPromotionCalendar(RuntimeEnvironment.getApplication());
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            PromotionCalendarActivity page = Robolectric.buildActivity(PromotionCalendarActivity.class, intent).setup().get();
            StartPath.runFor(2000);
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("5月2024年"));
            assertTrue(texts.toString(), texts.contains("今日"));
            assertTrue(texts.toString(), texts.contains("BRAND-DATA THEME"));
            assertTrue(texts.toString(), texts.contains("10:00开始   |  12 人已预约"));
            StartPath.assertReadable(page, "5月2024年", "今日", "BRAND-DATA THEME", "10:00开始   |  12 人已预约");
        } finally {
            backend.stop();
        }
    }
}
