/*
 * Handles the guide-line reply for ClearHappyActivity and drives its page loading view. A reply
 * carrying content.active_info builds the guide view and shows the content. Alert code 1126 also
 * shows the content, while any other alert and any network error show the network error state.
 * onStart switches to content before the reply arrives.
 */
package com.mia.miababy.module.sns.cchappy;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ClearHappyGuideLineDto;

final class GuideLineCallback extends ApiCallbacks.ResponseCallback {
    final ClearHappyActivity activity;

    GuideLineCallback(ClearHappyActivity clearHappyActivity) {
        this.activity = clearHappyActivity;
    }

    @Override
    public final void onData(BaseDTO dto) {
        ClearHappyGuideLineDto guideLineDto = (ClearHappyGuideLineDto) dto;
        // If the DTO, its content or active_info is null, the guide view is not built and the
        // loading view stays as onStart left it.
        if (guideLineDto != null && guideLineDto.content != null && guideLineDto.content.active_info != null) {
            this.activity.initGuideView(guideLineDto.content.active_info);
            this.activity.pageLoadingView.showContent();
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        // Unlike other alerts, code 1126 still leaves the page showing its content.
        if (dto.code == 1126) {
            this.activity.pageLoadingView.showContent();
        } else {
            this.activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.pageLoadingView.showContent();
    }
}
