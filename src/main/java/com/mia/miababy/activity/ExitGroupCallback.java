package com.mia.miababy.activity;

import android.app.Dialog;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

/**
 * Once the user left the groupon, the page loads it again as it now stands.
 */
final class ExitGroupCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final GrouponDetailActivty activity;
    final Dialog dialog;

    ExitGroupCallback(GrouponDetailActivty activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }

    @Override
    public final void onData(BaseDTO result) {
        dialog.dismiss();
        activity.showLoadingState();
    }
}
