package com.mia.miababy.module.shopping.pay;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.model.PaySuccessLotteryInfo;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * Opens the lottery link.
 */
final class LotteryDialogClickListener implements View.OnClickListener {

    final PaySuccessActivity activity;
    final PaySuccessLotteryInfo info;

    LotteryDialogClickListener(PaySuccessActivity activity, PaySuccessLotteryInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // With no info or an empty jump_url, the tap does nothing and the dialog stays open.
        if (this.info != null && !TextUtils.isEmpty(this.info.jump_url)) {
            this.activity.lotteryDialog.dismiss();
            ActivityLauncher.openUrl(this.activity, this.info.jump_url);
        }
    }

}
