/*
 * Response handler for PublishActivity's sensitive-word check. onStart closes the progress dialog
 * and enables publishButton again. A non-null alert reply is shown in a tips dialog carrying its
 * alert text, and a data reply calls doPublish.
 */
package com.mia.miababy.module.sns.publish.main;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;

/**
 * Handles the sensitive-word check before publishing and owns its progress dialog.
 */
final class SensitiveWordsCallback extends ApiCallbacks.ResponseCallback {
	final PublishActivity activity;
	final MYProgressDialog progressDialog;
	SensitiveWordsCallback(PublishActivity activity, MYProgressDialog dia) {
		this.activity = activity;
		this.progressDialog = dia;
	}

	@Override
	protected boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onStart() {
		this.progressDialog.dismiss();
		this.activity.publishButton.setEnabled(true);
	}

	@Override
	public final void onAlert(BaseDTO data) {
		super.onAlert(data);
		// A null alert reply shows no dialog, but the base onAlert has already run.
		if(data == null) {
			return;
		}
		MYAlertDialog dialog = new MYAlertDialog(this.activity, R.string.tips);
		dialog.setPositiveButton(R.string.confirm, new DismissDialogListener(this, dialog));
		dialog.setMessage(data.alert);
		dialog.show();
	}

	@Override
	public final void onData(BaseDTO data) {
		// Only a data reply goes on to publish.
		this.activity.doPublish();
	}
}
