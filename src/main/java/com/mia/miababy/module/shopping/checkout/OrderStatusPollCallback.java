package com.mia.miababy.module.shopping.checkout;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCreateInfo;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.customerservice.SelfReference;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * Handles each poll result. -1 is a failure, 2 is a completed order, and any other result keeps
 * polling.
 */
final class OrderStatusPollCallback extends ApiCallbacks.ResponseCallback<OrderCreateInfo> {
    final CheckoutDialogHelper.CheckoutCallbackListener callback;
    final CheckOutActivity activity;

    OrderStatusPollCallback(CheckOutActivity checkOutActivity, CheckoutDialogHelper.CheckoutCallbackListener checkoutCallbackListener) {
        this.activity = checkOutActivity;
        this.callback = checkoutCallbackListener;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        OrderCreateInfo orderCreateInfo = (OrderCreateInfo) baseDTO;
        if (orderCreateInfo.content != null) {
            if (orderCreateInfo.content.result == -1) {
                this.activity.dismissCreateOrderProgress();
                this.activity.cancelPolling();
                CheckoutErroHandleUtil.handleError(this.activity.userAuthId, orderCreateInfo.content.code, orderCreateInfo.content.alert, this.activity, this.callback, CheckoutErroHandleUtil.From.Create);
            } else if (orderCreateInfo.content.result == 2) {
                this.activity.cancelPolling();
                this.activity.dismissCreateOrderProgress();
                // The loop body makes calls whose results are ignored. Exceptions are caught so
                // payment navigation still happens.
                try {
                    if (orderCreateInfo.content.send_with_delivery != null) {
                        for (Object item : orderCreateInfo.content.send_with_delivery) {
                            new SelfReference().self();
                            this.activity.getString(R.string.xiaoneng_trail_checkout_title);
                            CustomerServiceChat.releaseResources();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventTracker.onEventPaymentClick(orderCreateInfo.content.superior_code, orderCreateInfo.content.pay_price);
                // Jump type 8 opens a special page and leaves the activity open. Every other path
                // finishes checkout.
                if (orderCreateInfo.content.page_jump_type == 8) {
                    CheckOutActivity.loadOrderInfo(this.activity, orderCreateInfo.content.superior_code);
                } else {
                    if (orderCreateInfo.content.page_jump_type == 9) {
                        ActivityLauncher.openSupportGrouponDefault(this.activity);
                    } else if (orderCreateInfo.content.pay_price > 0.0d) {
                        ActivityLauncher.openNewPay(this.activity, orderCreateInfo.content, true, this.activity.checkoutType == CheckOutActivity.CheckoutType.GroupOnProduct);
                    } else {
                        ActivityLauncher.openPaySuccess(this.activity, orderCreateInfo.content.superior_code, Double.valueOf(orderCreateInfo.content.pay_price), true, null);
                    }
                    this.activity.finish();
                }
            }
        }
        // Runs for every response, including results that keep polling.
        CheckOutActivity.resetOrderCreating(this.activity);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        this.activity.dismissCreateOrderProgress();
        this.activity.cancelPolling();
        // baseDTO is not null-checked here, unlike the other callbacks.
        CheckoutErroHandleUtil.handleError(this.activity.userAuthId, baseDTO.code, baseDTO.alert, this.activity, this.callback, CheckoutErroHandleUtil.From.Create);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        this.activity.dismissCreateOrderProgress();
        this.activity.cancelPolling();
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
