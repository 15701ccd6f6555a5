/*
 * Handles the reply to cancelling an unpaid order. Success code 200 removes the order through the
 * listener, a network error shows a toast, and alert code 751 opens a failure dialog.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;

final class CancelUnpaidOrderCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final OrderInfosHolder.OrderInfosCallback listener;
    final MYOrderInfos orderInfos;
    final Context context;

    CancelUnpaidOrderCallback(OrderInfosHolder.OrderInfosCallback listener, MYOrderInfos orderInfos, Context context) {
        this.listener = listener;
        this.orderInfos = orderInfos;
        this.context = context;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        // Any code other than 200 leaves the list unchanged.
        if (null != dto && dto.code == 200) {
            this.listener.onOrderCancelled(orderInfos);
        }
    }

    @Override
    public final void onStart() {
        // Casts to BaseActivity to hide the loader shown before the request, so a non-null context
        // must be a BaseActivity.
        if (null != context) {
            ((BaseActivity) context).dismissProgressLoading();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Alerts with any other code produce nothing here. For 751 the server's alert text is
        // used, falling back to the order_list_order_cancel_failer string when it is empty.
        if (baseDTO.code == 751) {
            MYAlertDialog dialog = new MYAlertDialog(this.context, R.string.tips);
            dialog.setMessage(TextUtils.isEmpty(baseDTO.alert)? this.context.getString(R.string.order_list_order_cancel_failer) : baseDTO.alert);
            dialog.setSingleButton(R.string.confirm, new AlertDismissClickListener());
            dialog.show();
        }
    }

}
