/*
 * Handles the publish-init response. Data reveals the list and builds the page through
 * bindInitInfo. An alert puts the server's alert text in the loading view's empty state. A network
 * error shows the error state, whose refresh leads back to loadInitInfo.
 */
package com.mia.miababy.module.toppick.report;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;

/*
Description: 发布初始数据回调，就是初始化页面，填入商品信息。
*/
final class PublishInitCallback extends ApiCallbacks.ResponseCallback {
    final ToppickReportCreateActivity activity;

    PublishInitCallback(ToppickReportCreateActivity toppickReportCreateActivity) {
        this.activity = toppickReportCreateActivity;
    }

    @Override
    public final void onData(BaseDTO data) {
        PublishInitInfoDTO.PublishInitInfo info = ((PublishInitInfoDTO) data).content;
        // The content is shown before bindInitInfo, so editView and the adapter are created while
        // the list is already visible.
        this.activity.loadingView.showContent();
        ToppickReportCreateActivity.bindInitInfo(this.activity, info);
    }

    @Override
    public final void onAlert(BaseDTO data) {
        this.activity.loadingView.setEmptyText(data.alert);
    }

    @Override
    public final void onError(VolleyError error) {
        this.activity.loadingView.showNetworkError();
    }
}
