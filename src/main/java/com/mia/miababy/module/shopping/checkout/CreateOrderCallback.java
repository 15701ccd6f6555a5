/*
 * Handles the create-order response for CheckOutActivity. One-cent group orders go straight to
 * payment, and a response with wrong items opens a list dialog. A response with an order code, a
 * client id and result 0 sets up the polling values and schedules PollingTimerTask on the
 * activity's Timer. PollingTimerTask then calls pollOrderStatus again and again until
 * orderCreating is cleared. Every other outcome closes the create-order progress and sends the
 * code and alert to CheckoutErroHandleUtil with the Create origin.
 */
package com.mia.miababy.module.shopping.checkout;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCreateInfo;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.util.Timer;

final class CreateOrderCallback extends ApiCallbacks.ResponseCallback<OrderCreateInfo> {
    final CheckoutDialogHelper.CheckoutCallbackListener callback;
    final CheckOutActivity activity;

    CreateOrderCallback(CheckOutActivity checkOutActivity, CheckoutDialogHelper.CheckoutCallbackListener checkoutCallbackListener) {
        this.activity = checkOutActivity;
        this.callback = checkoutCallbackListener;
    }

    @Override
    protected final boolean shouldShowError() {
        // Returning false turns off the base error display; onError below shows its own toast.
        return false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        OrderCreateInfo orderCreateInfo = (OrderCreateInfo) baseDTO;
        if (orderCreateInfo.content != null) {
            CheckOutResult checkOutResult = orderCreateInfo.content;
            // For centGroupon the result is marked isOneCent and the payment screen opens at once;
            // the wrong-items and polling checks are skipped, and the activity finishes.
            if (this.activity.checkoutType == CheckOutActivity.CheckoutType.centGroupon) {
                this.activity.dismissCreateOrderProgress();
                checkOutResult.isOneCent = true;
                ActivityLauncher.openNewPay(this.activity, checkOutResult, true, true);
                this.activity.finish();
            } else if (checkOutResult.hasWrongItems()) {
                this.activity.dismissCreateOrderProgress();
                CheckOutActivity.showItemListDialog(this.activity, checkOutResult.wrong_items);
            } else {
                this.activity.pollOrderId = checkOutResult.ck_superior_order_code;
                // Polling needs both the superior order code and the activity's clientId. If
                // either is empty, the response is handled as an error.
                if (TextUtils.isEmpty(this.activity.pollOrderId) || TextUtils.isEmpty(this.activity.clientId)) {
                    this.activity.dismissCreateOrderProgress();
                    CheckoutErroHandleUtil.handleError(this.activity.userAuthId, checkOutResult.code, checkOutResult.alert, this.activity, this.callback, CheckoutErroHandleUtil.From.Create);
                } else if (checkOutResult.result == 0) {
                    // Each server value replaces the activity's current one only when it is
                    // positive. Zero or a negative value keeps the existing interval, retry limit
                    // or first delay.
                    int pollingInterval = checkOutResult.getPollingInterval();
                    if (pollingInterval > 0) {
                        this.activity.pollIntervalMillis = pollingInterval;
                    }
                    int pollingAmount = checkOutResult.getPollingAmount();
                    if (pollingAmount > 0) {
                        this.activity.maxPollRetries = pollingAmount;
                    }
                    int firstInterval = checkOutResult.getFirstInterval();
                    if (firstInterval > 0) {
                        this.activity.pollTickCount = firstInterval;
                    }
                    // The retry counter is reset before the timer starts, so a new order gets the
                    // full maxPollRetries.
                    CheckOutActivity.resetPollRetryCount(this.activity);
                    // The activity's Timer is created only once and reused for later orders.
                    if (this.activity.pollTimer == null) {
                        this.activity.pollTimer = new Timer();
                    }
                    // Timer.schedule takes milliseconds: pollTickCount is the first delay and
                    // pollIntervalMillis the period. For example, firstInterval 500 and interval
                    // 2000 give the first poll at 0.5 s, then polls at 2.5 s, 4.5 s and so on.
                    this.activity.pollTimer.schedule(new PollingTimerTask(this), this.activity.pollTickCount, this.activity.pollIntervalMillis);
                } else {
                    this.activity.dismissCreateOrderProgress();
                    CheckoutErroHandleUtil.handleError(this.activity.userAuthId, checkOutResult.code, checkOutResult.alert, this.activity, this.callback, CheckoutErroHandleUtil.From.Create);
                }
            }
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // The progress is closed even when the alert DTO is null, though the error is handled only
        // for a non-null DTO.
        this.activity.dismissCreateOrderProgress();
        if (baseDTO != null) {
            CheckoutErroHandleUtil.handleError(this.activity.userAuthId, baseDTO.code, baseDTO.alert, this.activity, this.callback, CheckoutErroHandleUtil.From.Create);
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // A network failure closes the progress and shows only a toast; CheckoutErroHandleUtil is
        // not called.
        this.activity.dismissCreateOrderProgress();
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
