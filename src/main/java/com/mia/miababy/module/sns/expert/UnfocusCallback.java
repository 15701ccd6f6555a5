package com.mia.miababy.module.sns.expert;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;

/**
 * The expert is followed now: the title bar's button says so.
 */
final class UnfocusCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {
    final ExpertUserProfileActivity activity;

    UnfocusCallback(ExpertUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.mHeader.getRightButton().setClickable(true);
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        activity.expertInfo.user_info.relation_with_me = 1;
        activity.updateHeader();
    }
}
