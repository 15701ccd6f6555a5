/*
 * Result handler for an unfollow request: success resets relation_with_me to 0 and redraws the
 * follow state, network errors show a toast, and onStart does nothing.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.AppUtils;

final class GroupCardUnfollowCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {

    final MYGroupCardUserInfoView view;

    GroupCardUnfollowCallback(MYGroupCardUserInfoView view) {
        this.view = view;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        this.view.user.relation_with_me = 0;
        this.view.updateFollowState(this.view.user.relation_with_me, this.view.user.relation_with_him);
    }

    @Override
    public final void onAlert(BaseDTO data) {
        // Only alert code 1302 shows the server's alert text; a null alert or any other code shows
        // nothing, because the base alert handling is replaced.
        if(data == null)return;
        switch (data.code) {
            case 1302: AppUtils.showToast(data.alert);break;
        }
    }
}
