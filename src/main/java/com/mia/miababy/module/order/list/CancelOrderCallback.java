/*
 * Handles the reply to a cancel-order request by offering the server's cancel reasons in a
 * CancelReasonDialog. The chosen reason is then sent on by CancelReasonSelectListener, which reads
 * this object's context, order and listener fields.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCancelResultDto;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.module.base.BaseActivity;

final class CancelOrderCallback extends ApiCallbacks.ResponseCallback {

    final Context context;
    final MYOrderInfos orderInfos;
    final OrderInfosHolder.OrderInfosCallback listener;

    CancelOrderCallback(Context context, MYOrderInfos orderInfos, OrderInfosHolder.OrderInfosCallback listener) {
        this.context = context;
        this.orderInfos = orderInfos;
        this.listener = listener;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        OrderCancelResultDto dto = (OrderCancelResultDto) baseDTO;
        // The dialog opens only when the reply carries a non-empty reason list; otherwise nothing
        // is shown.
        if (null != dto.content && null != dto.content.reason && !dto.content.reason.isEmpty()) {
            CancelReasonDialog dialog = new CancelReasonDialog(this.context);
            dialog.showReasons(dto.content.reason, dto.content.tips);
            dialog.setReasonListener(new CancelReasonSelectListener(this));
            dialog.show();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }

    @Override
    public final void onStart() {
        // Casts the context to BaseActivity, so a non-null context must be one.
        if (null != this.context) {
            ((BaseActivity) this.context).dismissProgressLoading();
        }
    }

}
