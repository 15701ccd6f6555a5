/*
 * Handles the reply to cancelling a paid order. It tells the order list the order is gone, then
 * either points the user to the refund list or shows the server message. Alert replies become a
 * toast.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.text.TextUtils;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CancelPaidOrderDto;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

final class CancelPaidOrderCallback extends ApiCallbacks.ResponseCallback {

    final Context context;
    final OrderInfosHolder.OrderInfosCallback listener;
    final MYOrderInfos orderInfos;

    CancelPaidOrderCallback(Context context, OrderInfosHolder.OrderInfosCallback listener, MYOrderInfos orderInfos) {
        this.context = context;
        this.listener = listener;
        this.orderInfos = orderInfos;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CancelPaidOrderDto dto = (CancelPaidOrderDto) baseDTO;
        // Only code 200 removes the order from the list; the toast and navigation below run for
        // any code.
        if (null != dto && dto.code == 200) {
            this.listener.onOrderCancelled(this.orderInfos);
        }
        // A non-empty refundRequestIds list means refund requests were created, so the success
        // toast is shown and the refund list opens; otherwise dto.msg is toasted.
        if(dto.content != null && dto.content.refundRequestIds != null && !dto.content.refundRequestIds.isEmpty()) {
            AppUtils.showToast(R.string.order_list_refund_order_success);
            ActivityLauncher.openOrderRefundList(this.context);
        } else {
            AppUtils.showToast(dto.msg);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Toasts the alert text only when it is non-empty.
        if (null != baseDTO && !TextUtils.isEmpty(baseDTO.alert)) {
            AppUtils.showToast(baseDTO.alert);
        }
    }

    @Override
    public final void onStart() {
        if (null != this.context) {
            ((BaseActivity) this.context).dismissProgressLoading();
        }
    }

}
