/*
 * Handles the error view's retry tap on the coupon fragment by reloading its coupon list from the
 * first page.
 */
package com.mia.miababy.module.plus.manager;

import com.mia.commons.widget.PageLoadingView;

final class CouponErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

    final PlusCouponFragment fragment;

    CouponErrorRefreshListener(PlusCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        fragment.loadCoupons(1);
    }
}
