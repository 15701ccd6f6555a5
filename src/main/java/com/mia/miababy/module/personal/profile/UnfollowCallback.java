/*
 * Handles the result of unfollowing the user in a FansItemView. On success it sets
 * relation_with_me to 0 and restores the follow label and style. A failure shows a network toast,
 * and onStart does nothing.
 */
package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.AppUtils;

final class UnfollowCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {
    final FansItemView item;

    UnfollowCallback(FansItemView item) {
        this.item = item;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Only alert code 1302 shows the server's alert text. The superclass is not called, so any
        // other alert shows nothing.
        if (baseDTO != null && baseDTO.code == 1302) {
            AppUtils.showToast(baseDTO.alert);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.item.user.relation_with_me = 0;
        this.item.followButton.setText(R.string.miyagroup_follow);
        this.item.updateFollowButton(this.item.activity.getString(R.string.miyagroup_follow));
    }
}
