/*
 * Handles the retroactive-sign reply for TaskCenterActivity. It closes the progress dialog, fills
 * the result's bean count from the activity's shareEvent and shows SignSuccessDialog with the
 * retroactive icon.
 */
package com.mia.miababy.module.taskcenter;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TaskCenterSignResultDTO;
import com.mia.miababy.model.TaskCenterSignResult;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class SignResultCallback extends ApiCallbacks.ResponseCallback {
    final TaskCenterActivity activity;
    final MYProgressDialog progressDialog;

    SignResultCallback(TaskCenterActivity activity, MYProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        TaskCenterSignResult signResult = ((TaskCenterSignResultDTO) baseDTO).content;
        if (signResult == null) {
            return;
        }
        // The bean count is read from the shareEvent subtitle, the same field where
        // SignBeanClickListener stores mibean_num.
        signResult.mibean_num = this.activity.shareEvent.subtitle;
        SignSuccessDialog signSuccessDialog = new SignSuccessDialog(this.activity);
        // true selects task_center_sign_retroactive_icon for the top image.
        signSuccessDialog.showSignResult(signResult, true);
        signSuccessDialog.show();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.progressDialog.dismiss();
    }
}
