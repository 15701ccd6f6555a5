/*
 * Forwards the adapter's error-view retry tap to the remind product list fragment, which reloads
 * through its refresh method.
 */
package com.mia.miababy.module.subside;

import com.mia.miababy.module.base.MYBaseQuickAdapter;

final class MyRemindErrorRefreshListener implements MYBaseQuickAdapter.OnErrorRefreshClickListener {
    final MyRemindProductListFragment fragment;

    MyRemindErrorRefreshListener(MyRemindProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        fragment.refresh();
    }
}
