/*
 * Handles a successful follow request from a subscribe item view by marking its user as followed
 * and showing the subscribe-success text on its follow button.
 */
package com.mia.miababy.module.headline;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;

final class HeadLineFollowListener extends ApiCallbacks.ResponseCallback<FollowRelationDto> {

	final HeadLineSubscribeItemView itemView;

	HeadLineFollowListener(HeadLineSubscribeItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		// This handler sets relation_with_me to 1 and HeadLineUnfollowListener sets it to 0,
		// keeping the user model in step with the button text.
		itemView.user.relation_with_me = 1;
		itemView.followButton.setText(R.string.headline_subscribe_success);
		itemView.updateFollowButton(itemView.getContext().getString(R.string.headline_subscribe_success));
	}
}
