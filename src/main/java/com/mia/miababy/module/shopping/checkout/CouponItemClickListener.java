/*
 * Click handler for one row of the coupon list. It turns the tapped coupon's selection on or off
 * in the fragment's request parameters, then shows the progress indicator and asks for the coupon
 * list again.
 */
package com.mia.miababy.module.shopping.checkout;

import android.view.View;

import com.mia.miababy.model.MYNewCouponInfo;
import com.mia.miababy.module.base.BaseActivity;

final class CouponItemClickListener implements View.OnClickListener {
    final int position;
    final CouponMixFragment.CouponMixAdapter adapter;

    CouponItemClickListener(CouponMixFragment.CouponMixAdapter couponMixAdapter, int i) {
        this.adapter = couponMixAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        MYNewCouponInfo mYNewCouponInfo = this.adapter.fragment.coupons.get(this.position);
        // couponId is rebuilt from the current selection with this coupon toggled, and
        // requestCoupons sends it.
        this.adapter.fragment.params.couponId = CouponMixFragment.getToggledCouponCodes(this.adapter.fragment, mYNewCouponInfo);
        ((BaseActivity) this.adapter.fragment.getActivity()).showProgressLoading();
        this.adapter.fragment.requestCoupons();
    }
}
