package com.mia.miababy.module.subside;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class SubsideScreensTest {

    /** The subsidy list, opened as its reminder notification opens it, shows the products on subsidy now. */
    @Test
    public void subsidyListShowsTheServedProducts() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/brand-data"));
        try {
            SubSideListActivity page = Robolectric.buildActivity(SubSideListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SubSideListActivity.class)).setup().get();
            StartPath.runFor(2000);
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("BRAND-DATA SUBSIDY PRODUCT"));
            assertTrue(texts.toString(), texts.contains("已售5件"));
            StartPath.assertReadable(page, "BRAND-DATA SUBSIDY PRODUCT", "最低价 ¥29.9", "补贴价 ¥19.9", "已售5件");
        } finally {
            backend.stop();
        }
    }

    /** A reminder set on a coming product is what my reminders, opened from the list's menu, ask the backend for. */
    @Test
    public void myRemindersAskForTheProductsRemindedOf() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/brand-data"));
        try {
            SubSideListActivity page = Robolectric.buildActivity(SubSideListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SubSideListActivity.class)).setup().get();
            StartPath.runFor(1000);
            ((ViewPager) page.findViewById(R.id.pager)).setCurrentItem(1);
            StartPath.runFor(1000);
            StartPath.shownText(page.getWindow().getDecorView(), "补贴提醒").performClick();
            page.popupWindow.getContentView().findViewById(R.id.my_reminder).performClick();
            MySubsideRemindActivity reminders = (MySubsideRemindActivity) StartPath.next(page);
            StartPath.runFor(2000);
            String params = new JSONObject(backend.sent("subsidies/remindList", 1)).getJSONObject("form").getString("params");
            JSONObject sent = new JSONObject(new String(Base64.getDecoder().decode(params), "UTF-8").substring("shopapp".length()));
            assertEquals("3001_9", sent.getString("item_promotion_ids"));
            List<String> texts = StartPath.visibleTexts(reminders);
            assertTrue(texts.toString(), texts.contains("BRAND-DATA REMINDED PRODUCT"));
            StartPath.assertReadable(reminders, "BRAND-DATA REMINDED PRODUCT", "最低价 ¥29.9", "补贴价 ¥19.9");
        } finally {
            backend.stop();
        }
    }
}
