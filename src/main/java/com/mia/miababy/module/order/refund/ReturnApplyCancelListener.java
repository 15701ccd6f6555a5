/*
 * Sends each click on its view to notifyCheckChanged of the ReturnApplyItemViewHolder it was built
 * with.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

/* 撤销 */
final class ReturnApplyCancelListener implements View.OnClickListener {
    final ReturnApplyItemViewHolder holder;

    ReturnApplyCancelListener(ReturnApplyItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        this.holder.notifyCheckChanged();
    }
}
