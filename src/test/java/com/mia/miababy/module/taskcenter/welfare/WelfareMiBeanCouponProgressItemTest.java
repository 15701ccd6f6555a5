package com.mia.miababy.module.taskcenter.welfare;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.personal.member.MemberCouponRemindDatabase;
import com.mia.miababy.module.personal.member.MemberMiBeanCouponProgressItemTest;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A row of the welfare coupon list, bound as the list's adapter binds it, on the page that hosts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class WelfareMiBeanCouponProgressItemTest {

    private BackendServer backend;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/sns-data"));
        host = Robolectric.buildActivity(WelfareActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** With the app's notifications off, remind asks for them and stays off; tapped again once they are on, it is set. */
    @Test
    public void remindWithNotificationsOffStaysOffUntilTheyAreOn() throws Exception {
        NotificationManager notifications = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        WelfareMiBeanCouponProgressItem item = new WelfareMiBeanCouponProgressItem(host);
        item.bindCoupon(MemberMiBeanCouponProgressItemTest.coupon("SNS-DATA W51", 5, 50));
        TextView remind = (TextView) item.findViewById(R.id.remind);
        remind.performClick();
        assertEquals(host.getString(R.string.personal_member_coupon_remind), remind.getText().toString());

        shadowOf(notifications).setNotificationsEnabled(true);
        remind.performClick();
        assertEquals(host.getString(R.string.personal_member_coupon_cancel_remind), remind.getText().toString());
        assertTrue(MemberCouponRemindDatabase.getInstance().hasRemind("SNS-DATA W51"));
    }

    /** Rebound to a coupon of another cost, the row asks to exchange for that cost. */
    @Test
    public void aReboundRowAsksForItsCouponsCost() throws Exception {
        WelfareMiBeanCouponProgressItem item = new WelfareMiBeanCouponProgressItem(host);
        item.bindCoupon(MemberMiBeanCouponProgressItemTest.coupon("SNS-DATA W1", 0, 50));
        item.findViewById(R.id.getCoupon).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        item.bindCoupon(MemberMiBeanCouponProgressItemTest.coupon("SNS-DATA W2", 0, 80));
        item.findViewById(R.id.getCoupon).performClick();
        List<String> texts = StartPath.visibleTexts(ShadowDialog.getLatestDialog());
        assertTrue(texts.toString(), texts.contains("是否使用80蜜豆兑换此优惠券？"));
    }
}
