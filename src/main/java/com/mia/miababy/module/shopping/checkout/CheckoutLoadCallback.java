/*
 * Handles the response to the checkout-information request for CheckOutActivity. On success it
 * stores the returned content on the activity and redraws the list and the price from it. On an
 * alert it hands the code and message to CheckoutErroHandleUtil, marked as coming from Checkout,
 * together with the listener given at construction.
 */
package com.mia.miababy.module.shopping.checkout;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCheckoutInfo;

final class CheckoutLoadCallback extends ApiCallbacks.ResponseCallback<OrderCheckoutInfo> {
    final CheckoutDialogHelper.CheckoutCallbackListener callback;
    final CheckOutActivity activity;

    CheckoutLoadCallback(CheckOutActivity checkOutActivity, CheckoutDialogHelper.CheckoutCallbackListener checkoutCallbackListener) {
        this.activity = checkOutActivity;
        this.callback = checkoutCallbackListener;
    }

    @Override
    public final void onStart() {
        // The progress indicator is hidden first, and then the base start handling runs.
        this.activity.dismissProgressLoading();
        super.onStart();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        // A null DTO or null content leaves the previous checkoutInfo and the screen as they were.
        if (baseDTO != null && ((OrderCheckoutInfo) baseDTO).content != null) {
            this.activity.checkoutInfo = ((OrderCheckoutInfo) baseDTO).content;
            this.activity.bindAdapter();
            this.activity.refreshPriceText();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            // Alerts with a null DTO are dropped without any handling.
            CheckoutErroHandleUtil.handleError(this.activity.userAuthId, baseDTO.code, baseDTO.alert, this.activity, this.callback, CheckoutErroHandleUtil.From.Checkout);
        }
    }
}
