/*
 * Completes an unfollow request from a ColumnDetailUserInfoView. Success sets the author's
 * relation_with_me to 0 and redraws the follow button from both relation values, and a network
 * failure shows a toast.
 */
package com.mia.miababy.module.sns.column;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.AppUtils;

final class ColumnDetailUnfollowCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {
    final ColumnDetailUserInfoView view;

    ColumnDetailUnfollowCallback(ColumnDetailUserInfoView view) {
        this.view = view;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        view.subject.user_info.relation_with_me = 0;
        view.updateFollowButton(view.subject.user_info.relation_with_me, view.subject.user_info.relation_with_him);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Only an alert with code 1302 shows its message. Any other alert, or a null one, is
        // dropped here.
        if (baseDTO == null || baseDTO.code != 1302) {
            return;
        }

        AppUtils.showToast(baseDTO.alert);
    }
}
