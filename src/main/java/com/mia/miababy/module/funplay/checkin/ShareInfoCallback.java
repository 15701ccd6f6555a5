package com.mia.miababy.module.funplay.checkin;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShareInfo;

/**
 * The check-in share content (/operation/userSignedShare/), then the share picker.
 */
final class ShareInfoCallback extends ApiCallbacks.ResponseCallback<ShareInfo> {
    final CheckInActivity activity;

    ShareInfoCallback(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return true;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        activity.shareInfo = ((ShareInfo) dto).shareInfo;
        CheckInActivity.showShareDialog(activity);
    }
}
