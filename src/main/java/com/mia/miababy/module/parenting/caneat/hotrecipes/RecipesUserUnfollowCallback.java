/*
 * Reverses a follow on a recipe author's info view: a successful unfollow sets relation_with_me to
 * 0 and refreshes the follow button, while network errors show a toast.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.AppUtils;

final class RecipesUserUnfollowCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto>  {

	final RecipesUserInfoItemView infoView;

	RecipesUserUnfollowCallback(RecipesUserInfoItemView infoView) {
		this.infoView = infoView;
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToast(R.string.netwrok_error_hint);
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		// Unlike the follow callback, success here is applied without checking the response
		// object.
		infoView.user.relation_with_me = 0;

		infoView.updateFollowButton(infoView.user.relation_with_me, infoView.user.relation_with_him);
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		// Only alerts with code 1302 show their server text as a toast; other alert responses are
		// ignored by this override.
		if (baseDTO != null && baseDTO.code == 1302){
			AppUtils.showToast(baseDTO.alert);
		}
	}
}
