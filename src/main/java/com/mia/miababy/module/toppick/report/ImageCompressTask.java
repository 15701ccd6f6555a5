/*
 * Moves image compression off the main thread. onPreExecute shows the dialog, and doInBackground
 * compresses every image into a new MaterialParams. onPostExecute then closes the dialog on the
 * main thread and passes the request to the upload step.
 */
package com.mia.miababy.module.toppick.report;

import android.os.AsyncTask;

import com.mia.miababy.api.PublishApi;
import com.mia.miababy.uiwidget.MYProgressDialog;

import java.util.List;

/*
Description: 图片压缩很耗时，所以压缩在子线程进行
*/
final class ImageCompressTask extends AsyncTask {
    final ToppickReportCreateActivity activity;
    final MYProgressDialog dialog;

    ImageCompressTask(ToppickReportCreateActivity toppickReportCreateActivity, MYProgressDialog mYProgressDialog) {
        this.activity = toppickReportCreateActivity;
        this.dialog = mYProgressDialog;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // The single argument must be a List of LocalMediaFile wrapped in a List array, as
        // startCompress passes it.
        List imageList = ((List[]) objects)[0];
        PublishApi.MaterialParams request = new PublishApi.MaterialParams();
        ToppickReportCreateActivity.compressImageFiles(imageList, request);
        return request;
    }

    @Override
    protected final void onPreExecute() {
        this.dialog.show();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // This is the MaterialParams that doInBackground filled with compressed paths.
        PublishApi.MaterialParams request = (PublishApi.MaterialParams) result;
        this.dialog.dismiss();
        ToppickReportCreateActivity.uploadImages(this.activity, request);
    }
}
