package com.mia.miababy.module.order.list;

import android.content.Context;
import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * Opens presale checkout for an order from the list once the server returns checkout details.
 */
final class CartCheckoutCallback extends ApiCallbacks.ResponseCallback<OrderCheckoutInfo> {

    final Context context;
    final MYOrderInfos orderInfos;

    CartCheckoutCallback(Context context, MYOrderInfos orderInfos) {
        this.context = context;
        this.orderInfos = orderInfos;
    }

    @Override
    public final void onStart() {
        ((BaseActivity) this.context).dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        OrderCheckoutInfo orderCheckoutInfo = (OrderCheckoutInfo) baseDTO;
        if (orderCheckoutInfo != null && orderCheckoutInfo.content != null) {
            // A non-empty superior_code marks a balance-payment order, and checkout is given that
            // code as the tail order.
            if (!TextUtils.isEmpty(this.orderInfos.superior_code)) {
                // 尾款订单
                orderCheckoutInfo.content.tailOrderCode = this.orderInfos.superior_code;
            }
            // A response with no content opens nothing.
            ActivityLauncher.openCheckout((BaseActivity) this.context, orderCheckoutInfo.content, CheckOutActivity.CheckoutType.presale);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }

}
