/*
 * Finishes a follow request started by a RecommendExpertItemView. On a non-null reply it records
 * relation_with_me = 1 on the view's user and switches the button to the followed label. A network
 * failure only shows a toast and leaves the button unchanged.
 */
package com.mia.miababy.module.sns.column;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.AppUtils;

final class RecommendExpertFollowCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {
    final RecommendExpertItemView view;

    RecommendExpertFollowCallback(RecommendExpertItemView view) {
        this.view = view;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        if (((FollowRelationDto)baseDTO) == null) {
            return;
        }

        view.user.relation_with_me = 1;
        view.followButton.setText(R.string.yi_follow);
    }
}
