package com.mia.miababy.module.sns.expert;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;

/**
 * The expert is no longer followed: the title bar's button offers to follow again.
 */
final class FocusCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {
    final ExpertUserProfileActivity activity;

    FocusCallback(ExpertUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.mHeader.getRightButton().setClickable(true);
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        activity.expertInfo.user_info.relation_with_me = 0;
        activity.updateHeader();
    }
}
