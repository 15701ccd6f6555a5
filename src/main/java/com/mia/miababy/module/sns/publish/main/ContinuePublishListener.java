package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

/**
 * Confirm button that submits the post.
 */
final class ContinuePublishListener implements DialogInterface.OnClickListener {
	final PublishActivity activity;
	ContinuePublishListener(PublishActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.submitPublish();
	}
}
