/*
 * Response callback for the publish request of PublishReputationActivity. Its onStart closes the
 * progress dialog and re-enables the publish button. A server alert's text is shown in a dialog
 * with a confirm button, and success calls the activity's startPublish().
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class PublishCallback extends ApiCallbacks.ResponseCallback {
    final PublishReputationActivity activity;
    final MYProgressDialog progressDialog;

    PublishCallback(PublishReputationActivity activity, MYProgressDialog progressDialog) {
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
        // A null DTO carries no alert text, so after the base handling no dialog is shown.
        if (dto == null) {
            return;
        }
        MYAlertDialog dialog = new MYAlertDialog(this.activity, R.string.tips);
        dialog.setPositiveButton(R.string.confirm, new AlertOkListener(this, dialog));
        dialog.setMessage(dto.alert);
        dialog.show();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.startPublish();
    }

    /**
     * Returning false turns off the base class's own error display for this request.
     */
    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
