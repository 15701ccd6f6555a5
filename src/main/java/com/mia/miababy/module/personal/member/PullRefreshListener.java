/*
 * Pull-to-refresh handler that reloads the voucher fragment through lazyLoad, the same call the
 * error-refresh listener makes.
 */
package com.mia.miababy.module.personal.member;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MemberVoucherFragment fragment;

    PullRefreshListener(MemberVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.fragment.lazyLoad();
    }
}
