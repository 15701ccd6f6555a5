/*
 * Forwards each click on a return-apply item view to its holder's notifyCheckChanged; the holder
 * is fixed at construction.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

final class ItemViewHolderClickListener implements View.OnClickListener {
    final ReturnApplyItemViewHolder holder;

    ItemViewHolderClickListener(final ReturnApplyItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.notifyCheckChanged();
    }

}
