/*
 * Handles the create-red-bag setup response by copying its content into CreateRedBagActivity's
 * fields and then refreshing the page. On success the content, promotion, receiver list and
 * default receiver are stored before updateHints, showHelpEntries and showPromotionTips run, so
 * those steps see the new data. A null content, an alert or a request error each switch the
 * loading view to its network-error state.
 */
package com.mia.miababy.module.personal.redbag;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CreateRedBagTotalDTO;

final class CreateRedBagCallback extends ApiCallbacks.ResponseCallback<CreateRedBagTotalDTO> {
    final CreateRedBagActivity activity;

    CreateRedBagCallback(CreateRedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        CreateRedBagTotalDTO totalDTO = (CreateRedBagTotalDTO) baseDTO;
        activity.totalInfo = totalDTO.content;
        if (activity.totalInfo != null) {
            activity.mPageLoadingView.showContent();
            activity.promotionInfo = activity.totalInfo.promotion;
            // A missing or empty useUserType keeps the receivers already stored. Only a non-empty
            // list replaces them, and only then does clearReceiverChecks run.
            if (activity.totalInfo.useUserType != null && !activity.totalInfo.useUserType.isEmpty()) {
                activity.receivers = activity.totalInfo.useUserType;
                CreateRedBagActivity.clearReceiverChecks(activity);
            }

            activity.selectedReceiver = activity.totalInfo.default_use_user;
            activity.updateHints();
            CreateRedBagActivity.showHelpEntries(activity);
            CreateRedBagActivity.showPromotionTips(activity);
        } else {
            activity.mPageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        activity.mPageLoadingView.showNetworkError();
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        activity.mPageLoadingView.showNetworkError();
    }
}
