/*
 * Handles the server reply to a cancel-order request made from the service order list. On success
 * it reloads the fragment's list and tells the fragment's order-change listener, if one is set.
 * Alert replies show their code as a toast, and network failures show a generic error toast.
 */
package com.mia.miababy.module.virtualservice.order;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class CancelOrderCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final ServiceOrderListInfoFragment fragment;

    CancelOrderCallback(ServiceOrderListInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        AppUtils.showToast(dto.code);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        fragment.adapter.refresh();

        if(fragment.orderChangeListener != null){
            fragment.orderChangeListener.onOrderChanged();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
