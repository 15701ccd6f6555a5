/*
 * Gates publishing on a server check. A data response passes control to the activity's
 * uploadImagesAndSubmit, and an alert response is shown in a confirm dialog. When the request
 * starts, the progress dialog closes and the publish button is enabled again. Returning false from
 * shouldShowError stops the base class from showing errors.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class PublishRequestListener extends ApiCallbacks.ResponseCallback {
    final NewPublishReputationActivity activity;
    final MYProgressDialog progressDialog;

    PublishRequestListener(NewPublishReputationActivity activity, MYProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onStart() {
        this.progressDialog.dismiss();
        this.activity.publishButton.setEnabled(true);
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        // A null DTO gets the base handling but no dialog.
        if (dto == null) {
            return;
        }
        MYAlertDialog alertDialog = new MYAlertDialog(this.activity, R.string.tips);
        alertDialog.setPositiveButton(R.string.confirm, new AlertDismissListener(this, alertDialog));
        // The dialog text comes from dto.alert, not dto.msg.
        alertDialog.setMessage(dto.alert);
        alertDialog.show();
    }

    @Override
    public final void onData(BaseDTO dto) {
        this.activity.uploadImagesAndSubmit();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
