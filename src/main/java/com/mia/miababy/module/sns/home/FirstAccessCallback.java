/*
 * Response handler for the first-access screen: a successful reply closes the activity, while a
 * network error or a server alert shows the same failure toast and leaves the activity open so the
 * user stays on the screen.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.utils.AppUtils;

final class FirstAccessCallback extends ApiCallbacks.ResponseCallback<BooleanBaseDto> {

    final MYGroupFirstAccessActivity activity;

    FirstAccessCallback(MYGroupFirstAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        super.onSuccess(data);
        activity.finish();
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.sns_home_oneFollowError);
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        AppUtils.showToast(R.string.sns_home_oneFollowError);
    }
}
