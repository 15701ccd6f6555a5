/*
 * Reloads the progress screen after a request returns data: it shows the full-page loader, then
 * calls loadData on the activity.
 */
package com.mia.miababy.module.order.refund;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class ReturnProgressRefreshCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final ReturnProgressActivity activity;

    ReturnProgressRefreshCallback(ReturnProgressActivity activity) {
        this.activity = activity;
    }


    public final void onData(BaseDTO baseDTO) {
        super.onData(baseDTO);
        activity.pageLoading.showLoading();
        activity.loadData();
    }
}
