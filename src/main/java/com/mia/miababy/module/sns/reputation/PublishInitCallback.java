/*
 * Handles the publish init request. Any success first shows the page content. If content is
 * present, it goes to updatePublishInitInfo, and the issue tip banner is shown when it has a
 * picture. Errors and alerts both end in the network error state, and start shows loading.
 */
package com.mia.miababy.module.sns.reputation;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.model.MYBannerInfo;

final class PublishInitCallback extends ApiCallbacks.ResponseCallback<PublishInitInfoDTO> {
    final NewPublishReputationActivity activity;

    PublishInitCallback(NewPublishReputationActivity newPublishReputationActivity) {
        this.activity = newPublishReputationActivity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.pageLoadingView.showContent();
        PublishInitInfoDTO data = (PublishInitInfoDTO) baseDTO;
        // A null DTO or content still leaves the content shown, just without init info.
        if (!(data == null || data.content == null)) {
            PublishInitInfoDTO.PublishInitInfo initInfo = data.content;
            MYBannerInfo tip = initInfo.issue_tip_url;
            this.activity.updatePublishInitInfo(initInfo);
            if (!(tip == null || tip.pic == null)) {
                this.activity.showBanner(tip);
            }
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Alerts go through onError with a null error, so the base onError receives null.
        onError(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        NewPublishReputationActivity.showLoading(this.activity);
    }
}
