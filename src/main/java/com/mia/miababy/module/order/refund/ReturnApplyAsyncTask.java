/*
 * Prepares voucher pictures off the main thread with prepareUploadPics. Then, on the main thread,
 * it uploads activity.uploadPaths only when preparation returned true; false or null ends the
 * flow.
 */
package com.mia.miababy.module.order.refund;

import android.os.AsyncTask;

final class ReturnApplyAsyncTask extends AsyncTask {

    ReturnApplyAsyncTask(ReturnApplyOldActivity activity) {
        this.activity = activity;
    }

    final ReturnApplyOldActivity activity;

    protected final void onPostExecute(Object result) {
        Boolean isSuccess = (Boolean) result;
        if (isSuccess != null && isSuccess) {
            activity.uploadPics(activity.uploadPaths);
        }
    }

    protected final Object doInBackground(Object[] params) {
        return activity.prepareUploadPics();
    }

    protected final void onPreExecute() {
    }
}
