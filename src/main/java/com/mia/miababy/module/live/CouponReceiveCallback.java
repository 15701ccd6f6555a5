/*
 * Handles the reply to a coupon receive request in RoomActivity: data marks the coupon view as
 * received and toasts the server's success message, and an alert toasts the alert text instead.
 */
package com.mia.miababy.module.live;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveReceiveCouponDTO;
import com.mia.miababy.utils.AppUtils;

final class CouponReceiveCallback extends ApiCallbacks.ResponseCallback<LiveReceiveCouponDTO> {

    final RoomActivity activity;

    CouponReceiveCallback(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Enables the coupon view again as soon as the base callback reaches this stage.
        this.activity.couponView.setEnabled(true);
    }

    @Override
    protected boolean shouldShowError() {
        // Answers false to the base class's error query, because alerts are shown here through
        // onAlert.
        return false;
    }

    @Override
    public void onData(LiveReceiveCouponDTO dto) {
        this.activity.couponView.markReceived();
        AppUtils.showToast(dto.content.success_msg);
    }

    @Override
    public void onAlert(BaseDTO data) {
        AppUtils.showToast(data.alert);
    }

}
