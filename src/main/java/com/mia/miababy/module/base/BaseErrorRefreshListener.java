/*
 * Click handler for the adapter's error view that forwards the click to the adapter's
 * errorRefreshListener when one is set; if none is set, the click does nothing.
 */
package com.mia.miababy.module.base;

import android.view.View;

final class BaseErrorRefreshListener implements View.OnClickListener {

    final MYBaseQuickAdapter adapter;

    BaseErrorRefreshListener(MYBaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.errorRefreshListener != null) {
            adapter.errorRefreshListener.onErrorRefreshClick();
        }
    }
}
