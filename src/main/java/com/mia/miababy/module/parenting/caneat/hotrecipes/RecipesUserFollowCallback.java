/*
 * Updates a recipe author's info view after a follow request succeeds by setting relation_with_me
 * to 1 and redrawing the follow button from both relation fields. Network errors only show a
 * toast, and onStart is overridden with an empty body.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.AppUtils;

final class RecipesUserFollowCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {

	final RecipesUserInfoItemView infoView;

	RecipesUserFollowCallback(RecipesUserInfoItemView infoView) {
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
		FollowRelationDto result = (FollowRelationDto)baseDTO;
		// A null response leaves the stored relation and the button unchanged.
		if (result == null) return;
		infoView.user.relation_with_me = 1;
		infoView.updateFollowButton(infoView.user.relation_with_me, infoView.user.relation_with_him);
	}
}
