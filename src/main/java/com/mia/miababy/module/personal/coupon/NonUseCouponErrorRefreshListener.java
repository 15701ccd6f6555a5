/*
 * Retries after a full-page network error by calling the fragment's reload when the error view's
 * refresh action is clicked.
 */
package com.mia.miababy.module.personal.coupon;

import com.mia.commons.widget.PageLoadingView;

final class NonUseCouponErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final NonUseCouponFragment fragment;

    NonUseCouponErrorRefreshListener(NonUseCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.fragment.reload();
    }

}
