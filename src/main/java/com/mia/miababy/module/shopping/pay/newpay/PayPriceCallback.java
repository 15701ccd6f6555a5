/*
 * Handles the response that fills the pay page. Price, expiry, countdown and the default-Alipay
 * flag are copied into NewPayActivity, the pay info views are refreshed, and the pay-method list
 * is filled. The remaining fields are stored after that. A server alert shows the order error
 * dialog with the network error state, and a transport error shows the network error state.
 */
package com.mia.miababy.module.shopping.pay.newpay;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewOrderPayPriceInfo;

final class PayPriceCallback extends ApiCallbacks.ResponseCallback<NewOrderPayPriceInfo> {
    final NewPayActivity activity;

    PayPriceCallback(NewPayActivity newPayActivity) {
        super();
        this.activity = newPayActivity;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        // Content is shown before the body is checked, so a null body leaves the page showing
        // content with nothing filled in.
        activity.loadingView.showContent();
        if (baseDTO != null) {
            NewOrderPayPriceInfo orderPayPriceInfo = (NewOrderPayPriceInfo) baseDTO;
            if (orderPayPriceInfo.content != null) {
                activity.isAliDefault = orderPayPriceInfo.content.is_default_alipay == 1;
                activity.payPrice = orderPayPriceInfo.content.pay_price;
                activity.checkoutCode = orderPayPriceInfo.content.expire_time;
                activity.countdownSeconds = orderPayPriceInfo.content.pay_countdown_time;
                NewPayActivity.updatePayInfoViews(activity);
                // The other package gets the list from getNoWechatList instead of the full
                // payinfo.
                if (AppInitializer.isOtherPackage()) {
                    NewPayActivity.populatePayMethods(activity, orderPayPriceInfo.content.getNoWechatList());
                } else {
                    NewPayActivity.populatePayMethods(activity, orderPayPriceInfo.content.payinfo);
                }
                // These three are assigned after populatePayMethods runs, so during that call they
                // still hold earlier values.
                activity.useHbFlag = orderPayPriceInfo.content.baoshui;
                activity.payType = orderPayPriceInfo.content.from_type;
                activity.cloudPayCode = orderPayPriceInfo.content.pay_success_url;
            }
        }
    }

    @Override
    protected final boolean shouldShowError() {
        // Errors are shown through onAlert and loadingView instead of by the base callback.
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // A null alert body does nothing, leaving the loading view as it was.
        if (baseDTO != null) {
            NewPayActivity.showOrderErrorDialog(activity, baseDTO.code, baseDTO.alert);
            activity.loadingView.showNetworkError();
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        activity.loadingView.showNetworkError();
    }
}
