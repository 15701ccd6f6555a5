/*
 * Handles the urge-refund reply for the header view. onData casts the reply to UrgeRefundDto, runs
 * base handling, then toasts content.msg when present. The other callbacks only call the base
 * class.
 */
package com.mia.miababy.module.order.refund;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UrgeRefundDto;
import com.mia.miababy.utils.AppUtils;

final class UrgeRefundCallback extends ApiCallbacks.ResponseCallback {
    final ReturnProcessHeaderView headerView;

    UrgeRefundCallback(ReturnProcessHeaderView view) {
        super();
        this.headerView = view;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        UrgeRefundDto dto = (UrgeRefundDto) baseDTO;
        super.onData(dto);
        // Null content or an empty message shows no toast.
        if (dto.content != null && !TextUtils.isEmpty(dto.content.msg)) {
            AppUtils.showToast(dto.content.msg);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
