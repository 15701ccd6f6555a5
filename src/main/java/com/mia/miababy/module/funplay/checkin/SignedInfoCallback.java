package com.mia.miababy.module.funplay.checkin;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SignedInfo;

/**
 * The user's check-in state (/operation/userSignedInfo/): shown on the page; a failure shows the
 * network error, whose retry asks again.
 */
final class SignedInfoCallback extends ApiCallbacks.ResponseCallback<SignedInfo> {
    final CheckInActivity activity;

    SignedInfoCallback(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        CheckInActivity.onSignedInfoLoaded(activity, ((SignedInfo) dto).signed);
    }

    @Override
    public final void onError(VolleyError error) {
        activity.loadingView.showNetworkError();
    }
}
