/*
 * On click, stores its captured position as the activity's selectedIndex, then refreshes every row
 * so that both the old and the new selection redraw.
 */
package com.mia.miababy.module.order.selectorder;

import android.view.View;

final class SelectItemClickListener implements View.OnClickListener {

    final SelectForShareOrderActivity.ShareOrderAdapter adapter;
    final int position;

    SelectItemClickListener(SelectForShareOrderActivity.ShareOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.activity.selectedIndex = this.position;
        this.adapter.activity.adapter.notifyDataSetChanged();
    }
}
