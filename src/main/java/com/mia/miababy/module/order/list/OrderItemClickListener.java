/*
 * Handles a tap on an order row: it ticks the row's checkbox if it is not ticked yet, then reports
 * the row's order to the adapter's OrderSelectListener.
 */
package com.mia.miababy.module.order.list;

import android.view.View;

import com.mia.miababy.model.MYOrder;

final class OrderItemClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final OrderListAdapter.ViewHolder holder;
    final MYOrder order;

    OrderItemClickListener(OrderListAdapter adapter, OrderListAdapter.ViewHolder holder, MYOrder order) {
        this.adapter = adapter;
        this.holder = holder;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (!holder.checkBox.isChecked())
            holder.checkBox.setChecked(true); //如果是没有被选择，现在选中，并置为已打钩状态

        // This runs even when the box was already ticked, so tapping the same row again reports
        // the same order again.
        adapter.selectListener.onOrderSelected(order);
    }
}
