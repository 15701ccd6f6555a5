/*
 * Handles an unfollow request from a subscribe item view. On success it marks the user as not
 * followed and resets the follow button to the subscribe text.
 */
package com.mia.miababy.module.headline;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.AppUtils;

final class HeadLineUnfollowListener extends ApiCallbacks.ResponseCallback<FollowRelationDto> {

	final HeadLineSubscribeItemView itemView;

	HeadLineUnfollowListener(HeadLineSubscribeItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		itemView.user.relation_with_me = 0;
		itemView.followButton.setText(R.string.headline_subscribe_text);
		itemView.updateFollowButton(itemView.getContext().getString(R.string.headline_subscribe_text));
	}

	/**
	 * Only an alert with code 1302 is shown, as a toast of its alert text. Every other alert is
	 * dropped, and the base onAlert is not called.
	 */
	@Override
	public final void onAlert(BaseDTO dto) {
		if (dto != null && dto.code == 1302) {
			AppUtils.showToast(dto.alert);
		}
	}
}
