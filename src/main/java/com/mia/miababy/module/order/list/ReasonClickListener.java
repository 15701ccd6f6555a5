/*
 * Row click handler that marks the tapped reason as the adapter's selection and refreshes the
 * list; CancelReasonDialog reads that selection on confirm.
 */
package com.mia.miababy.module.order.list;

import android.view.View;

final class ReasonClickListener implements View.OnClickListener {

    final OrderCancelReasonAdapter adapter;
    final int position;

    ReasonClickListener(OrderCancelReasonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.selectedReason = this.adapter.reasons.get(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
