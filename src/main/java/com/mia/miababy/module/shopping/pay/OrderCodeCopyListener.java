/*
 * Opens the order detail screen for the sub-order's order code. PayType.Product opens the product
 * order screen, PayType.VirtualService opens the service order screen, and any other pay type does
 * nothing.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class OrderCodeCopyListener implements View.OnClickListener {

    final SubOrderInfo info;

    OrderCodeCopyListener(SubOrderInfo orderInfo) {
        this.info = orderInfo;
    }

    @Override
    public final void onClick(View v) {
        if (MYPayActivity.PayType.Product == info.payType) {
            ActivityLauncher.openOrderDetail(info.context, info.deliveryInfo.order_code);
        } else if (MYPayActivity.PayType.VirtualService == info.payType) {
            ActivityLauncher.openServiceOrderDetail(info.context, info.deliveryInfo.order_code);
        }
    }
}
