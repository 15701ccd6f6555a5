package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;

import com.mia.miababy.model.MYOrderProductInfo;

/* 数量选择的 */
final class CountItemClickListener implements DialogInterface.OnClickListener {

    /**
     * Handles a count picked in the quantity dialog and updates the product's refund count.
     */
    final ReturnApplyItemViewHolder holder;
    final String[] options;
    final MYOrderProductInfo info;

    CountItemClickListener(ReturnApplyItemViewHolder holder, String[] options, MYOrderProductInfo info) {
        this.holder = holder;
        this.options = options;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.holder.countView.setText(options[which]);
        // Each option must be a whole number string, for example "2" gives refundChooseCount 2.
        // Other text throws NumberFormatException.
        this.info.refundChooseCount = Integer.valueOf(options[which]);
        // The change is only reported after the view and the model have both been updated.
        this.holder.listener.onItemClick(info);
    }
}
