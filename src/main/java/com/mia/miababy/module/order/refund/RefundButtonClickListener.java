/*
 * Click handler for a product row's return button that holds the row view and the product it was
 * bound with. With return_status 1 it opens the return form using the product's order code, item
 * id, is_spu and size. With 2 it calls the row's ItemActionListener.onFollowUp. A null product or
 * any other status does nothing.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.utils.ActivityLauncher;

final class RefundButtonClickListener implements View.OnClickListener {

    final AutoRefundOrderItemView itemView;
    final MYOrderProductInfo productInfo;

    RefundButtonClickListener(AutoRefundOrderItemView itemView, MYOrderProductInfo info) {
        this.itemView = itemView;
        this.productInfo = info;
    }

    public final void onClick(View v) {
        MYOrderProductInfo info = this.productInfo;
        if(info != null) {
            if (info.return_status == 1) {
                MYOrderProductInfo info1 = this.productInfo;
                if (info1 != null) {
                    String item_id = info1.item_id;
                    int is_spu = this.productInfo.is_spu;
                    String order_code = this.productInfo.order_code;
                    String size = this.productInfo.size;
                    ActivityLauncher.openReturnApply(itemView.activity, order_code, item_id, is_spu, size);
                }
            } else {
            	if(this.productInfo.return_status == 2) {
            		itemView.listener.onFollowUp();
            	}
            }
        }
    }
}
