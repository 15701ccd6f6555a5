package com.mia.miababy.module.shopping.pay;

import android.view.View;

import com.mia.miababy.dto.PaySuccessTips;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * Opens the tips jump URL; tips.tips must be non-null.
 */
final class BuyMiBeanClickListener implements View.OnClickListener {

    final PaySuccessActivity activity;
    final PaySuccessTips tips;

    BuyMiBeanClickListener(PaySuccessActivity activity, PaySuccessTips tips) {
        this.activity = activity;
        this.tips = tips;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openUrl(this.activity, this.tips.tips.jump_url);
    }

}
