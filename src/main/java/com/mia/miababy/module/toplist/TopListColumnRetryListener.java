/*
 * Lets a retry click on the adapter's error view reload a TopListColumnFramgent by calling its
 * refresh method.
 */
package com.mia.miababy.module.toplist;

import com.mia.miababy.module.base.MYBaseQuickAdapter;

final class TopListColumnRetryListener implements MYBaseQuickAdapter.OnErrorRefreshClickListener {
    final TopListColumnFramgent fragment;

    TopListColumnRetryListener(TopListColumnFramgent fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.fragment.refresh();
    }
}
