/*
 * Handles the result of following the user shown in a FansItemView. On success it marks the user
 * as followed and relabels and restyles the button from the server's relation_with_him. A failure
 * shows a network toast, and onStart does nothing.
 */
package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.FollowRelation;
import com.mia.miababy.utils.AppUtils;

final class FollowCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {
    final FansItemView item;

    FollowCallback(FansItemView item) {
        this.item = item;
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
        FollowRelationDto followRelationDto = (FollowRelationDto) baseDTO;
        if (followRelationDto != null) {
            FollowRelation data = followRelationDto.content;
            // Set before the label check, so the next tap on this row unfollows whatever
            // relation_with_him holds.
            this.item.user.relation_with_me = 1;
            // relation_with_him 1 gives the hu_follow label and 0 gives yi_follow. Any other value
            // keeps the old label, though the user is still marked as followed.
            if (data.relation_with_him.intValue() == 1) {
                this.item.followButton.setText(R.string.hu_follow);
                this.item.updateFollowButton(this.item.activity.getString(R.string.hu_follow));
                return;
            } else if (data.relation_with_him.intValue() == 0) {
                this.item.followButton.setText(R.string.yi_follow);
                this.item.updateFollowButton(this.item.activity.getString(R.string.yi_follow));
            }
        }
    }
}
