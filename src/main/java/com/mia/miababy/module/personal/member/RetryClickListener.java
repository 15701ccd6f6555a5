/*
 * Click handler set on a failed load-more footer; it forwards to the adapter's RetryListener given
 * at construction.
 */
package com.mia.miababy.module.personal.member;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final MibeanGoodsAdapter adapter;

    RetryClickListener(MibeanGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.listener.onRetry();
    }
}
