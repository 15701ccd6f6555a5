/*
 * Click handler for the load-more footer in its error state; it hands the tap to the adapter's
 * retryListener.
 */
package com.mia.miababy.module.search;

import android.view.View;

final class LoadRetryClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;

    LoadRetryClickListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.retryListener.onRetry();
    }
}
