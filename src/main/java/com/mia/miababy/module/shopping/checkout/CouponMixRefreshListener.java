/*
 * Retry hook for the page loading view: tapping refresh on its error state makes the fragment
 * request its coupons again.
 */
package com.mia.miababy.module.shopping.checkout;

import com.mia.commons.widget.PageLoadingView;

final class CouponMixRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

    final CouponMixFragment fragment;

    CouponMixRefreshListener(CouponMixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.fragment.requestCoupons();
    }
}
