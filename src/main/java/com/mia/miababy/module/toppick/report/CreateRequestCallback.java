/*
 * Receives the result of the sensitive-word check that the submit button starts. When the request
 * starts, it closes the progress dialog and re-enables submit. When data arrives, it moves on to
 * image compression.
 */
package com.mia.miababy.module.toppick.report;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.uiwidget.MYProgressDialog;

/*
Description: 提交内容校验通过后，压缩图片。
*/
final class CreateRequestCallback extends ApiCallbacks.ResponseCallback {
    final ToppickReportCreateActivity activity;
    final MYProgressDialog dialog;

    CreateRequestCallback(ToppickReportCreateActivity toppickReportCreateActivity, MYProgressDialog mYProgressDialog) {
        this.activity = toppickReportCreateActivity;
        this.dialog = mYProgressDialog;
    }

    @Override
    public final void onStart() {
        this.dialog.dismiss();
        this.activity.setSubmitEnabled(true);
    }

    @Override
    public final void onData(BaseDTO data) {
        // Compression only begins after the check returns data, so rejected text never reaches the
        // upload.
        ToppickReportCreateActivity.startCompress(this.activity);
    }
}
