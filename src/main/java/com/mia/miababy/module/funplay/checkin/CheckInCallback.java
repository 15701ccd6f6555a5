package com.mia.miababy.module.funplay.checkin;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.DoSigned;

/**
 * Today's check-in (/operation/userSigned/): every answer ends the request in flight; a success
 * shows the new state and the result dialog.
 */
final class CheckInCallback extends ApiCallbacks.ResponseCallback<DoSigned> {
    final CheckInActivity activity;

    CheckInCallback(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
        CheckInActivity.clearSigning(activity);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        CheckInActivity.onCheckedIn(activity, ((DoSigned) dto).signInfo);
    }
}
