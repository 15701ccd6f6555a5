/*
 * Handles the reply to a request made for ReturnProcessHeaderView. Success calls the header's
 * headerListener.onAction, an alert toasts the response code and a network error toasts the
 * generic hint.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class ReturnProcessCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final ReturnProcessHeaderView headerView;

    ReturnProcessCallback(ReturnProcessHeaderView view) {
        super();
        this.headerView = view;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        AppUtils.showToast(baseDTO.code);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        headerView.headerListener.onAction();
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
