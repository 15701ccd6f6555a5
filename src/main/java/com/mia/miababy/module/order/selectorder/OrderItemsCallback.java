/*
 * Takes the order-item list response for SelectForShareOrderActivity and rebuilds the activity's
 * shared productList, which its adapter renders. Each non-empty list in the response is preceded
 * by a header entry, a ProductOrderInfo with isInfo false and only a title set, so the list mixes
 * header rows and product rows. On empty results, alerts and errors, the loading view shows the
 * network-error state only while productList is empty, so a failed reload keeps rows already on
 * screen.
 */
package com.mia.miababy.module.order.selectorder;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderPostOrderItemListDto;
import com.mia.miababy.model.ProductOrderInfo;

final class OrderItemsCallback extends ApiCallbacks.ResponseCallback {

    final SelectForShareOrderActivity activity;

    OrderItemsCallback(SelectForShareOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO response) {
        OrderPostOrderItemListDto dto = (OrderPostOrderItemListDto)response;
        super.onData(dto);
        // Cleared before refilling so a repeated load replaces the rows rather than appending to
        // them.
        activity.productList.clear();

        if (dto.content.orderItemList != null && !dto.content.orderItemList.isEmpty()) {
            ProductOrderInfo info = new ProductOrderInfo();
            info.isInfo = false;
            info.title = "分享本订单商品";
            activity.productList.add(info);
            activity.productList.addAll(dto.content.orderItemList);
        }

        // With no order items and three recent items, productList ends up with four rows: this
        // header followed by the three items.
        if (dto.content.recentItemList != null && !dto.content.recentItemList.isEmpty()) {
            ProductOrderInfo info = new ProductOrderInfo();
            info.isInfo = false;
            info.title = "也可分享您的其他订单~";
            activity.productList.add(info);
            activity.productList.addAll(dto.content.recentItemList);
        }
        activity.pageLoadingView.showContent(!activity.productList.isEmpty());

        if(activity.productList.isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        } else {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.loading = false;
    }

    @Override
    public final void onAlert(BaseDTO response) {
        super.onAlert(response);
        if (activity.productList.isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (activity.productList.isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        }
    }
}
