/*
 * Response handler for the customer service lookup on a browsed product. onData opens a chat with
 * the returned IDs and a goods card built from the view's product. onStart clears the view's
 * requesting flag, so another tap can start a new lookup.
 */
package com.mia.miababy.module.customerservice.view;

import android.app.Activity;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ItemCustomerServiceInfoDTO;
import com.mia.miababy.model.CustomerServiceInfo;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.customerservice.ServiceCardBuilder;

final class ProductBrowseCallback extends ApiCallbacks.ResponseCallback {
    final ProductBrowseView view;

    ProductBrowseCallback(ProductBrowseView view) {
        this.view = view;
    }

    @Override
    public final void onData(BaseDTO content) {
        ItemCustomerServiceInfoDTO serviceInfo = (ItemCustomerServiceInfoDTO) content;
        super.onData(serviceInfo);
        // When the response holds no service info, no chat opens.
        CustomerServiceInfo info = serviceInfo.content.customer_service_info;

        if(info != null){
            CustomerServiceChat.startChatWithContent(info.im_id_app,
                    info.customer_id,
                    info.overflow_customer_id,
                    new ServiceCardBuilder()
                            .asBuilder()
                            .setOrderTitle(view.product.productId)
                            .setGoodsTitle(view.product.name)
                            .setGoodsImageUrl(view.product.imageUrl)
                            .setGoodsUrl("miyabaobei://productDetail?id=" + view.product.productId),
                    (Activity) view.getContext());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        view.requesting = false;
    }
}
