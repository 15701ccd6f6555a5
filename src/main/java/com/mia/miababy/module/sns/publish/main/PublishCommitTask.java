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

/**
 * Compresses the post's media off the main thread while a progress dialog blocks input, then on
 * success queues the draft for upload and leaves the publish screen. onPreExecute creates and
 * shows the dialog, doInBackground delegates to the activity, and onPostExecute acts on the
 * outcome.
 */
final class PublishCommitTask extends AsyncTask<Object, Void, Boolean> {

    final PublishActivity publishActivity;
    final GroupApi.PublishDraft request;

    PublishCommitTask(PublishActivity publishActivity, GroupApi.PublishDraft request) {

        this.publishActivity = publishActivity;
        this.request = request;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        // Runs on a worker thread, so compressMediaFiles must not touch views.
        return publishActivity.compressMediaFiles(request);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Only a true result takes these steps; a null or false result skips all of them.
        if (result != null && result) {
            PublishManager.enqueueIssue(request);
            // The next screen is chosen in order: the activity's openUrl if one is set, otherwise
            // the current user's space unless back is set, otherwise none.
            if (!TextUtils.isEmpty(publishActivity.openUrl)) {
                ActivityLauncher.openUrl(publishActivity, publishActivity.openUrl);
            } else if (!publishActivity.back) {
                ActivityLauncher.openUserSpaceDefault(publishActivity, UserSession.getCurrentUser());
            }
            publishActivity.progressDialog.dismiss();
            publishActivity.setResult(Activity.RESULT_OK);
            publishActivity.finish();
        }
    }

    @Override
    protected void onPreExecute() {
        publishActivity.progressDialog = new MYProgressDialog(publishActivity, true);
        // Not cancelable, so the user can't dismiss the dialog while compression is running.
        publishActivity.progressDialog.setCancelable(false);
        publishActivity.progressDialog.setMessage(publishActivity.getString(R.string.pubish_commit_tip));
        publishActivity.progressDialog.show();
    }
}
