/*
 * Reverts one hot-user row after an unfollow request. Success clears relation_with_me and resets
 * the button to the miyagroup_follow text and style, while failures end in a toast.
 */
package com.mia.miababy.module.sns.search;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.AppUtils;

final class HotUserUnfollowCallback extends ResponseCallback<FollowRelationDto> {
	final MYGroupHotUserItemView view;

	HotUserUnfollowCallback(MYGroupHotUserItemView view) {
		this.view = view;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		// Only response code 1302 shows its alert text; any other alert is dropped, since the base
		// handler is not called.
		if (baseDTO != null && baseDTO.code == 1302) {
			AppUtils.showToast(baseDTO.alert);
		}
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToast(R.string.netwrok_error_hint);
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		MYGroupHotUserItemView itemView = this.view;
		itemView.user.relation_with_me = 0;
		this.view.followButton.setText(R.string.miyagroup_follow);
		itemView = this.view;
		itemView.updateFollowStyle(itemView.getContext().getString(R.string.miyagroup_follow));
	}
}
