/*
 * Updates one hot-user row after a follow request. A network failure shows a toast. A non-null
 * success marks the user as followed and sets the button text and style from the reply's
 * relation_with_him value.
 */
package com.mia.miababy.module.sns.search;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.FollowRelation;
import com.mia.miababy.utils.AppUtils;

final class HotUserFollowCallback extends ResponseCallback<FollowRelationDto> {
	final MYGroupHotUserItemView view;

	HotUserFollowCallback(MYGroupHotUserItemView view) {
		this.view = view;
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToast(R.string.netwrok_error_hint);
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		FollowRelationDto followRelationDto = (FollowRelationDto) dto;
		if (followRelationDto == null) {
			return;
		}
		FollowRelation relationInfoDto = followRelationDto.content;
		MYGroupHotUserItemView itemView = this.view;
		// Set before the relation check, so the user counts as followed even when
		// relation_with_him is neither 0 nor 1 and the button is left as it was.
		itemView.user.relation_with_me = 1;
		if (relationInfoDto.relation_with_him == 1) {
			this.view.followButton.setText(R.string.hu_follow);
			itemView = this.view;
			itemView.updateFollowStyle(itemView.getContext().getString(R.string.hu_follow));
		} else if (relationInfoDto.relation_with_him == 0) {
			this.view.followButton.setText(R.string.yi_follow);
			itemView = this.view;
			itemView.updateFollowStyle(itemView.getContext().getString(R.string.yi_follow));
		}
	}

	@Override
	public final void onStart() {
	}
}
