/*
 * Handles a repeated checkout-information request for CheckOutActivity. Unlike
 * CheckoutLoadCallback, it skips the base onStart and onSuccess handling. It also resynchronizes
 * the activity's quantities before passing an alert to CheckoutErroHandleUtil with the Checkout
 * origin.
 */
package com.mia.miababy.module.shopping.checkout;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCheckoutInfo;

final class CheckoutRefreshCallback extends ApiCallbacks.ResponseCallback<OrderCheckoutInfo> {
    final CheckoutDialogHelper.CheckoutCallbackListener callback;
    final CheckOutActivity activity;

    CheckoutRefreshCallback(CheckOutActivity checkOutActivity, CheckoutDialogHelper.CheckoutCallbackListener checkoutCallbackListener) {
        this.activity = checkOutActivity;
        this.callback = checkoutCallbackListener;
    }

    @Override
    public final void onStart() {
        // Only the progress indicator is hidden; super.onStart is not called here.
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // A null DTO or null content keeps the old checkoutInfo, so the adapter and price text are
        // left untouched.
        if (baseDTO != null && ((OrderCheckoutInfo) baseDTO).content != null) {
            this.activity.checkoutInfo = ((OrderCheckoutInfo) baseDTO).content;
            this.activity.bindAdapter();
            this.activity.refreshPriceText();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            // The quantities are synced before the error is handled, so the activity state is
            // adjusted before any error dialog or listener reacts.
            CheckOutActivity.syncQuantity(this.activity);
            CheckoutErroHandleUtil.handleError(this.activity.userAuthId, baseDTO.code, baseDTO.alert, this.activity, this.callback, CheckoutErroHandleUtil.From.Checkout);
        }
    }
}
