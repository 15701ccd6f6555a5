package com.mia.miababy.module.personal.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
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
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * A row of the mibean play list, bound as the list's adapter binds it, on the page that hosts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class MemberMibeanPlayItemTest {

    private BackendServer backend;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/sns-data"));
        host = Robolectric.buildActivity(MemberMiBeanCouponActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static List<String> shownDialogTexts() {
        return StartPath.visibleTexts(ShadowDialog.getLatestDialog());
    }

    /** Rebound to a coupon of another cost, the row asks to exchange for that cost. */
    @Test
    public void aReboundRowAsksForItsCouponsCost() throws Exception {
        MemberMibeanPlayItem item = new MemberMibeanPlayItem(host);
        item.setData(MemberMiBeanCouponProgressItemTest.coupon("SNS-DATA B1", 0, 50));
        item.findViewById(R.id.getCoupon).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        item.setData(MemberMiBeanCouponProgressItemTest.coupon("SNS-DATA B2", 0, 80));
        item.findViewById(R.id.getCoupon).performClick();
        assertTrue(shownDialogTexts().toString(), shownDialogTexts().contains("是否使用80蜜豆兑换此优惠券？"));
    }

    /** Rebound to another coupon and exchanged again, the row shows what the server said of that exchange. */
    @Test
    public void aReboundRowShowsItsOwnExchangeResult() throws Exception {
        File answer = new File(backend.folderFor("/member/exchangeMialandCoupon/"), "response.json");
        answer.getParentFile().mkdirs();
        MemberMibeanPlayItem item = new MemberMibeanPlayItem(host);
        String[] coupons = {"SNS-DATA B1", "SNS-DATA B2"};
        for (String batchCode : coupons) {
            Files.write(answer.toPath(), ("{\"code\":200,\"msg\":\"SNS-DATA GOT " + batchCode + "\"}").getBytes("UTF-8"));
            item.setData(MemberMiBeanCouponProgressItemTest.coupon(batchCode, 0, 50));
            item.findViewById(R.id.getCoupon).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StartPath.runFor(2000);
            assertTrue(shownDialogTexts().toString(), shownDialogTexts().contains("SNS-DATA GOT " + batchCode));
            ShadowDialog.getLatestDialog().dismiss();
        }
    }
}
