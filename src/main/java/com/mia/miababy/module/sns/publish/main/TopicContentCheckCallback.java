/*
 * Response handler for PublishTopicActivity's content check. onStart closes the progress dialog
 * and enables the header's right button again. A non-null alert reply is shown in a tips dialog
 * with its alert text, and a data reply starts PublishTopicActivity.publishTopic.
 */
package com.mia.miababy.module.sns.publish.main;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class TopicContentCheckCallback extends ApiCallbacks.ResponseCallback {
	final PublishTopicActivity activity;
	final MYProgressDialog progressDialog;
	TopicContentCheckCallback(PublishTopicActivity t, MYProgressDialog dia) {
		this.activity = t;
		this.progressDialog = dia;
	}
	@Override
	protected boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onStart() {
		this.progressDialog.dismiss();
		this.activity.mHeader.getRightButton().setEnabled(true);
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
		if(baseDTO == null) {
			return;
		}
		MYAlertDialog dialog = new MYAlertDialog(this.activity, R.string.tips);
		// AlertDismissListener only dismisses this dialog, so confirming an alert leaves the page
		// open and publishes nothing.
		dialog.setPositiveButton(R.string.confirm, new AlertDismissListener(this, dialog));
		dialog.setMessage(baseDTO.alert);
		dialog.show();
	}

	@Override
	public final void onData(BaseDTO data) {
		PublishTopicActivity.publishTopic(this.activity);
	}
}
