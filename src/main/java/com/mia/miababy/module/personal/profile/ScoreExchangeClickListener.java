package com.mia.miababy.module.personal.profile;

import android.content.DialogInterface;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserScoreApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.uiwidget.MYAlertDialog;

/**
 * The exchange dialog's confirm: exchanges the score for the coupon, then loads the level page
 * again to show the score left.
 */
final class ScoreExchangeClickListener implements DialogInterface.OnClickListener {
    final UserLevelActivity activity;
    final MYAlertDialog dialog;

    ScoreExchangeClickListener(UserLevelActivity activity, MYAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.dismiss();
        activity.showProgressLoading();
        UserScoreApi.convertScore(new ApiCallbacks.ResponseCallback<BaseDTO>() {
            @Override
            public void onStart() {
                activity.dismissProgressLoading();
            }

            @Override
            public void onSuccess(BaseDTO result) {
                activity.loadLevelInfo();
            }
        });
    }
}
