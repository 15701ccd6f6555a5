/*
 * Click handler for a pay-success banner that opens the banner's url through ActivityLauncher,
 * with the activity as context.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

final class PaySuccessBannerClickListener implements View.OnClickListener {

    final PaySuccessActivity activity;
    final MYBannerInfo info;

    PaySuccessBannerClickListener(PaySuccessActivity activity, MYBannerInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // The banner is fixed at construction, so each banner view needs its own listener
        // instance.
        ActivityLauncher.openUrl(this.activity, this.info.url);
    }

}
