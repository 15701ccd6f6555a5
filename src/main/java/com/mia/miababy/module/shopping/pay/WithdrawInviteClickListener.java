package com.mia.miababy.module.shopping.pay;

import android.view.View;

import com.mia.miababy.dto.PaySuccessTips;
import com.mia.miababy.utils.ActivityLauncher;

final class WithdrawInviteClickListener implements View.OnClickListener {

    final PaySuccessActivity activity;
    final PaySuccessTips.PaySuccessTipsWrapper wrapper;

    WithdrawInviteClickListener(PaySuccessActivity activity, PaySuccessTips.PaySuccessTipsWrapper wrapper) {
        this.activity = activity;
        this.wrapper = wrapper;
    }

    @Override
    public final void onClick(View v) {
        if (this.wrapper.withdraw_share_info != null) {
            this.activity.withdrawDialog.dismiss();
            ActivityLauncher.openOrderExtractCashShare(this.activity, this.wrapper.withdraw_share_info);
        }
    }

}
