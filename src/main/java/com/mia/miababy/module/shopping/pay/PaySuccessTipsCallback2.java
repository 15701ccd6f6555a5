/*
 * Reads the pay success tips. When they name a groupon_son_id, it opens that group-buy detail and
 * finishes the pay screen. The loading indicator closes when the request starts, and
 * shouldShowError returns false.
 */
package com.mia.miababy.module.shopping.pay;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PaySuccessTips;
import com.mia.miababy.utils.ActivityLauncher;

final class PaySuccessTipsCallback2 extends ApiCallbacks.ResponseCallback<PaySuccessTips> {

    final MYPayActivity activity;

    PaySuccessTipsCallback2(MYPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        PaySuccessTips tips = (PaySuccessTips) baseDTO;
        // A response without a tips object is a normal case and opens nothing.
        if (tips.tips != null && !TextUtils.isEmpty(tips.tips.groupon_son_id)) {
            // The true flag goes straight to openGrouponDetail. finish() follows, so going back
            // does not return to the pay screen.
            ActivityLauncher.openGrouponDetail(activity, tips.tips.groupon_son_id, true);
            activity.finish();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.dismissProgressLoading();
    }
}
