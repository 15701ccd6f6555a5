/*
 * Click handler that opens the order search screen, using the stored OrderListActivity as the
 * launch context.
 */
package com.mia.miababy.module.order.list;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class OpenOrderListClickListener implements View.OnClickListener {

    final OrderListActivity activity;

    OpenOrderListClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openOrderSearch(this.activity);
    }
}
