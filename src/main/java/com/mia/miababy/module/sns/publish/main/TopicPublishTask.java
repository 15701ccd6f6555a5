/*
 * Background step of topic publishing. Before it runs, a non-cancelable progress dialog is shown.
 * In the background, prepareImages works on the draft. On success, the draft is queued with
 * PublishManager, a follow-up page may be opened, the dialog closes and the activity finishes with
 * RESULT_OK.
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.sns.publish.draft.PublishManager;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityLauncher;

final class TopicPublishTask extends AsyncTask<Void, Void, Boolean> {

	final PublishTopicActivity activity;
	final GroupApi.PublishDraft draft;

	TopicPublishTask(PublishTopicActivity activity, GroupApi.PublishDraft draft) {
		super();
		this.activity = activity;
		this.draft = draft;
	}

	@Override
	protected final void onPreExecute() {
		// The dialog is stored on the activity so that onPostExecute can dismiss it through the
		// same field.
		this.activity.progressDialog = new MYProgressDialog(this.activity, true);
		this.activity.progressDialog.setCancelable(false);
		this.activity.progressDialog.setMessage(this.activity.getString(R.string.pubish_commit_tip));
		this.activity.progressDialog.show();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return PublishTopicActivity.prepareImages(this.draft);
	}

	@Override
	protected final void onPostExecute(Boolean success) {
		// A false or null result takes no branch here, so the progress dialog stays shown and the
		// activity stays open.
		if(success != null && success) {
			PublishManager.enqueueIssue(this.draft);
			// A non-empty openUrl wins. The current user's space opens only when there is no url
			// and backEnabled is false; otherwise no page is opened.
			if(!TextUtils.isEmpty(this.activity.openUrl)) {
				ActivityLauncher.openUrl(this.activity, this.activity.openUrl);
			} else if(!this.activity.backEnabled) {
				ActivityLauncher.openUserSpace(this.activity,
						UserSession.getCurrentUser(), 1);
			}
			this.activity.progressDialog.dismiss();
			this.activity.setResult(Activity.RESULT_OK);
			this.activity.finish();
		}
	}
}
