/*
 * Finishes a follow or unfollow request by making the header's right button clickable again when
 * the request starts. On data, it sets relation_with_me to 0 for an unfollow or 1 for a follow,
 * then redraws the follow button.
 */
package com.mia.miababy.module.personal.profile;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class RelationToggleCallback extends ApiCallbacks.ResponseCallback {

	final UserSpaceActivity activity;
	final boolean unfollow;

	RelationToggleCallback(UserSpaceActivity activity, boolean unfollow) {
		this.activity = activity;
		this.unfollow = unfollow;
	}

	@Override
	public final void onStart() {
		activity.mHeader.getRightButton().setClickable(true);
	}

	@Override
	public final void onData(BaseDTO data) {
		activity.user.relation_with_me = unfollow ? 0 : 1;
		activity.updateFollowButton();
	}
}
