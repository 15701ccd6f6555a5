/*
 * Handles the reply to a confirm-receipt request, reaching the order and listener through the
 * click listener that sent it.
 */
package com.mia.miababy.module.order.list;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class ReceivedGoodsCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final ReceivedGoodsClickListener parent;

    ReceivedGoodsCallback(ReceivedGoodsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        // Only code 200 reports status 5 and shows the success toast; other codes do nothing.
        if (null != dto && dto.code == 200) {
            parent.listener.onOrderStatusChanged(parent.orderInfos, 5);
            AppUtils.showToast(R.string.order_list_confirm_receiverd_success);
        }
    }
}
