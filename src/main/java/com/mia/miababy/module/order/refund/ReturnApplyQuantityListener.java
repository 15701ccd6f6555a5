/*
 * On a click, builds the quantity choices from the holder's product quantity with createCountList
 * and opens the holder's count dialog with them. Nothing happens when the quantity is null or the
 * choice list comes back empty.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import java.util.List;

/* 数量点击 */
final class ReturnApplyQuantityListener implements View.OnClickListener {
    final ReturnApplyItemViewHolder holder;

    ReturnApplyQuantityListener(ReturnApplyItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // 选择数量信息
        if(this.holder.product.quantity != null){
            List<String> ls = ReturnApplyItemViewHolder.createCountList(this.holder.product.quantity);
            String options[] = new String[ls.size()];
            ls.toArray(options);


            if(options.length > 0)	{
                this.holder.showCountDialog(options, this.holder.product);
            }
        }
    }
}
