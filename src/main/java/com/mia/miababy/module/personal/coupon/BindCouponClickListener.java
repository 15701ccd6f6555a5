/*
 * Validates the typed coupon code and starts binding it.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

final class BindCouponClickListener implements View.OnClickListener {

    final BindCouponActivity activity;

    BindCouponClickListener(BindCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The trimmed code is stored on the activity before bindCoupon runs. Input made only of
        // spaces trims to an empty string and is rejected with a hint toast.
        this.activity.couponCode = this.activity.couponEditText.getText().toString().trim();
        if (this.activity.couponCode.length() == 0) {
            AppUtils.showToast(R.string.coupon_hind);
            return;
        }
        BindCouponActivity.bindCoupon(this.activity);
    }
}
