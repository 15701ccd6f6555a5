/*
 * Handles the response to a buy-now checkout request for one SKU shown in a
 * ServiceProductInfoActivity. An alert response shows its message in a one-button tip dialog. A
 * success stores the checkout info on the activity and opens the checkout page. A network error
 * shows a toast.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderCheckOutInfo;
import com.mia.miababy.dto.ServiceProductSkuInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class BuyNowCallback extends ApiCallbacks.ResponseCallback<ServiceOrderCheckOutInfo> {
    final ServiceProductInfoActivity activity;
    final ServiceProductSkuInfo skuInfo;

    BuyNowCallback(ServiceProductInfoActivity infoActivity, ServiceProductSkuInfo serviceProductSkuInfo) {
        activity = infoActivity;
        skuInfo = serviceProductSkuInfo;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onAlert(BaseDTO dto) {

        if (dto == null) {
            return;
        }
        MYAlertDialog alertDialog = new MYAlertDialog(activity, R.string.tips);
        String alert = dto.alert;
        // The dialog is built before this check, but it is only shown when the alert text is
        // non-empty.
        if (TextUtils.isEmpty(alert)) {
            return;
        }
        alertDialog.setMessage(alert);
        alertDialog.setSingleButton(R.string.confirm, new AlertDismissListener(this));
        alertDialog.show();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {

        // The content is stored on the activity even when it is null, but checkout opens only for
        // non-null content.
        activity.checkOutInfo = ((ServiceOrderCheckOutInfo) baseDTO).content;
        if (activity.checkOutInfo != null) {
            ActivityLauncher.openServiceCheckout(activity, activity.checkOutInfo);
        }
        // The buy-now event is tracked on every success, whether or not checkout was opened.
        EventTracker.onEventBuyNowClick(skuInfo.sku_info.sku_id);
    }

    @Override
    public final void onError(VolleyError volleyError) {

        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
