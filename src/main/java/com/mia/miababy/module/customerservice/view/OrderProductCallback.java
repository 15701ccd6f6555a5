/*
 * Response handler for the customer service lookup on an order's product. onData opens a chat with
 * the returned service IDs and an order card built from the view's orderProduct. onStart clears
 * the view's requesting flag and hides the progress loader that OrderProductView showed before the
 * request.
 */
package com.mia.miababy.module.customerservice.view;

import android.app.Activity;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ItemCustomerServiceInfoDTO;
import com.mia.miababy.model.CustomerServiceInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.customerservice.ServiceCardBuilder;

final class OrderProductCallback extends ApiCallbacks.ResponseCallback {
    final OrderProductView view;

    OrderProductCallback(OrderProductView view) {
        this.view = view;
    }

    @Override
    public final void onData(BaseDTO content) {
        ItemCustomerServiceInfoDTO serviceInfo = (ItemCustomerServiceInfoDTO) content;
        super.onData(serviceInfo);
        // When the response holds no service info, no chat opens.
        CustomerServiceInfo info = serviceInfo.content.customer_service_info;

        if(info != null){
            // The view's context must be an Activity for this cast to succeed.
            CustomerServiceChat.startChatWithContent(info.im_id_app,
                    info.customer_id,
                    info.overflow_customer_id,
                    new ServiceCardBuilder()
                            .asBuilder()
                            .setOrderItem(view.orderProduct),
                    (Activity) view.getContext());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clearing the flag lets the view send a new request on its next tap.
        view.requesting = false;
        if(view.getContext() instanceof BaseActivity){
            ((BaseActivity)view.getContext()).dismissProgressLoading();
        }
    }
}
