package com.mia.miababy.module.personal.member;

import android.support.v4.app.FragmentActivity;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.MemberMiBeanCouponCategory;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * A row of the voucher list, bound as the list's adapter binds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class MemberVoucherItemTest {

    private static MemberMiBeanCouponCategory voucher(String batchCode) {
        MemberMiBeanCouponCategory voucher = new MemberMiBeanCouponCategory();
        voucher.batch_code = batchCode;
        voucher.title = "SNS-DATA VOUCHER";
        voucher.amount = 10;
        voucher.status = 0;
        return voucher;
    }

    /** Rebound to a voucher of another price, the row asks to exchange for that price. */
    @Test
    public void aReboundRowAsksForItsVouchersPrice() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MemberVoucherItem item = new MemberVoucherItem(host);
        item.bindCoupon(voucher("SNS-DATA V1"), 50, 0);
        item.findViewById(R.id.exchange_bt).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        item.bindCoupon(voucher("SNS-DATA V2"), 80, 0);
        item.findViewById(R.id.exchange_bt).performClick();
        List<String> texts = StartPath.visibleTexts(ShadowDialog.getLatestDialog());
        assertTrue(texts.toString(), texts.contains("是否使用80蜜豆兑换此优惠券？"));
    }
}
