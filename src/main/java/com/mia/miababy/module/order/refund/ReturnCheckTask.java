/*
 * Background task that runs the activity's savePictures off the main thread. Back on the main
 * thread, it starts uploadPictures with the activity's picPaths only when saving returned true.
 */
package com.mia.miababy.module.order.refund;

import android.os.AsyncTask;

final class ReturnCheckTask extends AsyncTask<Object, Object, Object> {
    final ReturnApplyDetailActivity activity;

    ReturnCheckTask(final ReturnApplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return ReturnApplyDetailActivity.savePictures(activity);
    }

    @Override
    protected void onPostExecute(Object result) {
        final Boolean check = (Boolean) result;
        // A null or false result skips the upload without any message.
        if (check != null && check) {
            ReturnApplyDetailActivity.uploadPictures(activity, activity.picPaths);
        }
    }

    @Override
    protected void onPreExecute() {

    }

}
