package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

/**
 * Positive button of the alert built in TopicContentCheckCallback; it only closes that same
 * dialog.
 */
final class AlertDismissListener implements DialogInterface.OnClickListener {
	final TopicContentCheckCallback callback;
	final MYAlertDialog dialog;

	AlertDismissListener(TopicContentCheckCallback callback, MYAlertDialog dialog) {
		super();
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dismisses the held dialog rather than the argument, which refer to the same alert here.
		this.dialog.dismiss();
	}
}
