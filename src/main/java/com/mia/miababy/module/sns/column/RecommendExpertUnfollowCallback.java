/*
 * Finishes an unfollow request started by a RecommendExpertItemView. Success sets relation_with_me
 * to 0 and restores the follow label, and a network failure shows a toast.
 */
package com.mia.miababy.module.sns.column;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.AppUtils;

final class RecommendExpertUnfollowCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {
    final RecommendExpertItemView view;

    RecommendExpertUnfollowCallback(RecommendExpertItemView view) {
        this.view = view;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        view.user.relation_with_me = 0;
        view.followButton.setText(R.string.miyagroup_follow);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Shows the alert message only for code 1302. Any other alert, or a null one, is dropped.
        if (baseDTO == null || baseDTO.code != 1302) {
            return;
        }

        AppUtils.showToast(baseDTO.alert);
    }
}
