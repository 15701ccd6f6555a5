/*
 * Completes a follow request from a ColumnDetailUserInfoView. On a non-null reply it marks the
 * subject's author as followed (relation_with_me = 1) and redraws the follow button from both
 * relation values. A network failure shows a toast and leaves the button as it was.
 */
package com.mia.miababy.module.sns.column;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.AppUtils;

final class ColumnDetailFollowCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {
    final ColumnDetailUserInfoView view;

    ColumnDetailFollowCallback(ColumnDetailUserInfoView view) {
        this.view = view;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        if (((FollowRelationDto)baseDTO) == null) {
            return;
        }

        view.subject.user_info.relation_with_me = 1;
        view.updateFollowButton(view.subject.user_info.relation_with_me, view.subject.user_info.relation_with_him);
    }
}
