/*
 * Stores the share-info response in the activity's shareInfo field. With refreshOnSuccess true,
 * the callback also opens the share dialog and lets errors be shown. With false, it only stores
 * the data and stays silent on failure.
 */
package com.mia.miababy.module.order.selectorder;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderShareOrderInfoDto;

final class ShareInfoCallback extends ApiCallbacks.ResponseCallback {

    final SelectForShareOrderActivity activity;

    /**
     * 请求成功后是否打开分享对话框，同时决定请求出错时是否提示错误
     */
    final boolean refreshOnSuccess;

    ShareInfoCallback(SelectForShareOrderActivity activity, boolean refreshOnSuccess) {
        this.activity = activity;
        this.refreshOnSuccess = refreshOnSuccess;
    }

    @Override
    public final void onData(BaseDTO response) {
        OrderShareOrderInfoDto dto = (OrderShareOrderInfoDto)response;
        super.onData(dto);
        activity.shareInfo = dto;
        if (this.refreshOnSuccess) {
            activity.showShareDialog();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return this.refreshOnSuccess;
    }
}
