package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserScore;

/**
 * The user's score and level (/account/score/), shown on the level page; a failure shows the
 * network error, whose retry asks again.
 */
final class UserLevelInfoCallback extends ApiCallbacks.ResponseCallback<UserScore> {
    final UserLevelActivity activity;

    UserLevelInfoCallback(UserLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        UserLevelActivity.bindScoreInfo(activity, ((UserScore) dto).content);
    }

    @Override
    public final void onError(VolleyError error) {
        activity.loadingView.showNetworkError();
    }
}
