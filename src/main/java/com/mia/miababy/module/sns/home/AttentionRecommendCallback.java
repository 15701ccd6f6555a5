/*
 * Response callback for the recommended-user request of MYGroupAttentionHeaderView; a non-empty
 * user list replaces the view's users and triggers their display, and error display is turned off.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowUserRecommendDto;

final class AttentionRecommendCallback extends ApiCallbacks.ResponseCallback {

    final MYGroupAttentionHeaderView view;

    AttentionRecommendCallback(MYGroupAttentionHeaderView view) {
        this.view = view;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDto) {
        FollowUserRecommendDto dto = (FollowUserRecommendDto) baseDto;
        super.onData(dto);
        // A null or empty list leaves the current users and display untouched, so an empty reply
        // never clears earlier recommendations.
        if(dto.content.user_list != null && !dto.content.user_list.isEmpty()) {
            this.view.users.clear();
            this.view.users.addAll(dto.content.user_list);
            MYGroupAttentionHeaderView.showRecommendedUsers(this.view);
        }
    }
}
