package com.mia.miababy.module.shopping.checkout;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PaySuccessTips;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * After payment, a group-buy child id sends the user to its detail page and closes checkout;
 * errors are not shown.
 */
final class OrderInfoCallback extends ApiCallbacks.ResponseCallback<PaySuccessTips> {

    final CheckOutActivity activity;

    OrderInfoCallback(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        final PaySuccessTips data = (PaySuccessTips)baseDTO;
        // With no tips or no group-buy child id the checkout screen stays open.
        if(data.tips != null && !TextUtils.isEmpty(data.tips.groupon_son_id)) {
            ActivityLauncher.openGrouponDetail(activity, data.tips.groupon_son_id, true);
            activity.finish();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    /**
     * Progress is dismissed at request start, so the tips fetch runs without a blocking indicator.
     */
    @Override
    public final void onStart() {
        super.onStart();
        activity.dismissProgressLoading();
    }
}
