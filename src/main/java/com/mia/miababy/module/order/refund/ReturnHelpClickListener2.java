/*
 * Click handler that opens the return-and-refund help page in a titled web view.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DomainConfig;

final class ReturnHelpClickListener2 implements View.OnClickListener {
    final ReturnApplyDetailActivity activity;

    ReturnHelpClickListener2(ReturnApplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The URL is the current HTTP scheme plus the configured API domain and a fixed
        // special-module path, and the title comes from a string resource. The application context
        // is passed rather than the activity.
        ActivityLauncher.openWebViewWithTitle(activity.getApplicationContext(),
                AppUtils.getHttpScheme() + DomainConfig.apiDomain + "/special/module/index/32997/app/",
                activity.getString(R.string.order_refund_return_and_refund_help_title));
    }

}
