/*
 * Click handler for the failed load-more footer; it forwards the click to the RetryListener the
 * adapter received at construction.
 */
package com.mia.miababy.module.plus.toplist;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final PlusTopListAdapter adapter;

    RetryClickListener(PlusTopListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.retryListener.onRetry();
    }
}
