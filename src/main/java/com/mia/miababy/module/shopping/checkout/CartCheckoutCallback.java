package com.mia.miababy.module.shopping.checkout;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCheckoutInfo;

/**
 * Full reload that also refreshes the business type, header title and cart total.
 */
final class CartCheckoutCallback extends ApiCallbacks.ResponseCallback<OrderCheckoutInfo> {
    final CheckoutDialogHelper.CheckoutCallbackListener callback;
    final CheckOutActivity activity;

    CartCheckoutCallback(CheckOutActivity checkOutActivity, CheckoutDialogHelper.CheckoutCallbackListener checkoutCallbackListener) {
        this.activity = checkOutActivity;
        this.callback = checkoutCallbackListener;
    }

    @Override
    public final void onStart() {
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        if (baseDTO != null && ((OrderCheckoutInfo) baseDTO).content != null) {
            // virtualBusinessType is set before initHeaderTitle, which may read it.
            this.activity.virtualBusinessType = ((OrderCheckoutInfo) baseDTO).content.virtual_business_type;
            this.activity.checkoutInfo = ((OrderCheckoutInfo) baseDTO).content;
            this.activity.initHeaderTitle();
            CheckOutActivity.applyCartTotal(this.activity, this.activity.checkoutInfo.cart_total);
            this.activity.bindAdapter();
            this.activity.refreshPriceText();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            CheckOutActivity.syncQuantity(this.activity);
            // Code 735 shows only a tip dialog and skips the shared error handling.
            if (baseDTO.code == 735) {
                CheckoutDialogHelper.showTipDialog(baseDTO.alert, this.activity);
            } else {
                CheckoutErroHandleUtil.handleError(this.activity.userAuthId, baseDTO.code, baseDTO.alert, this.activity, this.callback, CheckoutErroHandleUtil.From.Checkout);
            }
        }
    }
}
