/*
 * Handles the reply to an address lookup for an order and hands the first returned address to the
 * order-list listener. Base-class error display is turned off. Network errors become a toast, and
 * alerts become a dialog whose confirm notifies the listener.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderListAddress;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;

final class OrderAddressCallback extends ApiCallbacks.ResponseCallback<OrderListAddress> {

    final OrderInfosHolder.OrderInfosCallback listener;
    final MYOrderInfos orderInfos;

    final Context context;

    OrderAddressCallback(OrderInfosHolder.OrderInfosCallback listener, MYOrderInfos orderInfos, Context context) {
        this.listener = listener;
        this.orderInfos = orderInfos;
        this.context = context;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        OrderListAddress orderListAddress = (OrderListAddress) baseDTO;
        // Nothing happens when content or address_info is null; past this check address_info must
        // hold at least one entry, since get(0) on an empty list throws.
        if(orderListAddress.content != null && orderListAddress.content.address_info != null){
            if (this.listener != null) {
                // Orders showing the parent-order button are passed as superior_code with true,
                // others as orderNumber with false.
                this.listener.onAddressSelected(this.orderInfos.isShowFatherOrderButton() ? this.orderInfos.superior_code : this.orderInfos.orderNumber, this.orderInfos.isShowFatherOrderButton(), orderListAddress.content.address_info.get(0));
            }
        }
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);

    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        MYAlertDialog dialog = new MYAlertDialog(this.context, R.string.tips);
        dialog.setMessage(baseDTO.alert);
        dialog.setSingleButton(R.string.confirm, new ConfirmDismissClickListener(this.listener));
        dialog.show();
    }
}
