/*
 * Loads one service order's detail for ServiceOrderDetailActivity. On success it stores the
 * reply's order_info on the activity and asks the activity to bind its views; on a network error
 * it shows the activity's network-error page.
 */
package com.mia.miababy.module.virtualservice.order;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderDetailDTO;

final class ServiceOrderDetailCallback extends ApiCallbacks.ResponseCallback<ServiceOrderDetailDTO> {

    final ServiceOrderDetailActivity activity;

    ServiceOrderDetailCallback(ServiceOrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        // A null reply is ignored, so the activity keeps whatever it was showing.
        if (data != null) {
            activity.orderInfo = ((ServiceOrderDetailDTO) data).content.order_info;
            activity.bindOrderDetail();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        activity.pageLoadingView.showNetworkError();
    }
}
