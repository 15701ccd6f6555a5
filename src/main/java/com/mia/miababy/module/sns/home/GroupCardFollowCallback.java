/*
 * Result handler for a follow request from MYGroupCardUserInfoView: success marks the user as
 * followed and redraws the follow state, and network errors show a toast.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.AppUtils;

final class GroupCardFollowCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {

    final MYGroupCardUserInfoView view;

    GroupCardFollowCallback(MYGroupCardUserInfoView view) {
        this.view = view;
    }

    /**
     * The empty body replaces the base onStart, so nothing runs when the request starts.
     */
    @Override
    public final void onStart() {

    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        FollowRelationDto dto = (FollowRelationDto) baseDto;
        if(dto == null) {
            return;
        }
        // relation_with_me is set to 1 locally before redrawing; the reply is read only for the
        // null check above.
        this.view.user.relation_with_me = 1;
        this.view.updateFollowState(this.view.user.relation_with_me, this.view.user.relation_with_him);
    }
}
