/*
 * Applies the setup reply for the ask screen: it shows the content area, fills the header with
 * item info, sets the input hint and stores the minimum and maximum text lengths that onClick
 * checks. An error switches the page to the network-error state so refresh can retry.
 */
package com.mia.miababy.module.sns.question.publication;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;

final class PublishInitCallback extends ApiCallbacks.ResponseCallback {
    final SnsPublicationQuestionActivity activity;

    PublishInitCallback(SnsPublicationQuestionActivity activity) {
        this.activity = activity;
    }

    public final void onData(BaseDTO dtoData) {
        PublishInitInfoDTO info = (PublishInitInfoDTO) dtoData;
        super.onData(info);
        activity.loadingView.showContent();
        activity.headerView.setData(info.content.item_info);
        activity.contentEdit.setHint(info.content.publish_text);
        activity.minLength = info.content.char_count;
        activity.maxLength = info.content.char_max_count;
    }

    public final void onStart() {
        super.onStart();
        // Clearing the flag lets loadInitInfo issue another request.
        activity.requesting = false;
    }

    public final void onError(VolleyError error) {
        super.onError(error);
        activity.loadingView.showNetworkError();
    }
}
