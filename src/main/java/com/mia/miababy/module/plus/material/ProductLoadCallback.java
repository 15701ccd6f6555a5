package com.mia.miababy.module.plus.material;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;

final class ProductLoadCallback extends ApiCallbacks.ResponseCallback {

    final PlusMaterialPublishActivity activity;

    ProductLoadCallback(PlusMaterialPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        PublishInitInfoDTO dto = (PublishInitInfoDTO) data;
        // A missing level anywhere in the response counts as a load failure, the same as a
        // transport error or a server alert.
        if(dto == null || dto.content == null || dto.content.item_info == null) {
            activity.pageLoadingView.showNetworkError();
        }else{
            activity.pageLoadingView.showContent();
            // boughtRecord is stored before showProduct, so later activity code reads the same
            // record.
            activity.boughtRecord = dto.content.item_info;
            activity.showProduct(activity.boughtRecord);
        }
    }

    @Override
    public final void onError(VolleyError var) {
        activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onAlert(BaseDTO data) {
        activity.pageLoadingView.showNetworkError();
    }
}
