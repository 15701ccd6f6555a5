package com.mia.miababy.module.shopping.pay;

import android.view.View;

import com.mia.miababy.dto.PaySuccessTips;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * Opens withdraw sharing; tips.tips must be non-null, and missing share info does nothing.
 */
final class WithdrawBannerShareClickListener implements View.OnClickListener {

    final PaySuccessActivity activity;
    final PaySuccessTips tips;

    WithdrawBannerShareClickListener(PaySuccessActivity activity, PaySuccessTips tips) {
        this.activity = activity;
        this.tips = tips;
    }

    @Override
    public final void onClick(View v) {
        if (this.tips.tips.withdraw_share_info != null) {
            ActivityLauncher.openOrderExtractCashShare(this.activity, this.tips.tips.withdraw_share_info);
        }
    }
}
