/*
 * Retries loading in the voucher fragment by calling its lazyLoad whenever the error-refresh
 * control of the page loading view is clicked.
 */
package com.mia.miababy.module.personal.member;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRefreshClickListener implements PageLoadingView.OnErrorRefreshClickListener {
    final MemberVoucherFragment fragment;

    ErrorRefreshClickListener(MemberVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.fragment.lazyLoad();
    }
}
