package com.mia.miababy.module.shopping.pay;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.model.RedbagRewardInfo;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * Opens the red-bag reward link.
 */
final class RedbagUseClickListener implements View.OnClickListener {

    final PaySuccessActivity activity;
    final RedbagRewardInfo info;

    RedbagUseClickListener(PaySuccessActivity activity, RedbagRewardInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // With no info or an empty url, the tap does nothing and the dialog stays open.
        if (this.info != null && !TextUtils.isEmpty(this.info.url)) {
            this.activity.redbagDialog.dismiss();
            ActivityLauncher.openUrl(this.activity, this.info.url);
        }
    }

}
