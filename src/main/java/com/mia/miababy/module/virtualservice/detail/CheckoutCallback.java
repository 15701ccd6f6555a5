/*
 * Handles the reply to the checkout request that ServiceFormatDialog.submitOrder sends. On success
 * it stores the checkout content on the dialog, opens the service checkout screen when content is
 * present, closes the dialog and logs a buy-now event for the chosen SKU. Server alerts appear in
 * a confirm dialog and network errors as a toast.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderCheckOutInfo;
import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class CheckoutCallback extends ApiCallbacks.ResponseCallback<ServiceOrderCheckOutInfo> {
    final ServiceFormatDialog host;

    CheckoutCallback(ServiceFormatDialog host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(BaseDTO baseDataDto) {
        host.checkoutContent = ((ServiceOrderCheckOutInfo) baseDataDto).content;
        if (host.checkoutContent != null) {
            // host.context is cast to Activity here, so the dialog must be built with an Activity
            // context.
            ActivityLauncher.openServiceCheckout((Activity) host.context, host.checkoutContent);
        }
        host.dismiss();
        EventTracker.onEventBuyNowClick(host.selectedSku.sku_id);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onAlert(BaseDTO baseDataDto) {
        if (baseDataDto == null)
            return;

        MYAlertDialog dialog = new MYAlertDialog(host.context, R.string.tips);
        String message = baseDataDto.alert;
        // A null result or an empty alert text returns before anything is shown, and the format
        // dialog then stays open.
        if (TextUtils.isEmpty(message))
            return;

        dialog.setMessage(message);

        dialog.setSingleButton(R.string.confirm, new CheckoutDismissListener(this));

        dialog.show();
        host.dismiss();
    }

    @Override
    public final void onError(VolleyError error) {
        ServiceOrderCheckOutInfoContent content = host.checkoutContent;
        // Only a toast is shown and the format dialog stays open, so the user can press confirm
        // again.
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

}
