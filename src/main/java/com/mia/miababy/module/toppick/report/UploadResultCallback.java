/*
 * Receives the outcome of uploading the compressed images. On success, it closes the upload dialog
 * and stores the returned pictures on the request that already carries the compressed paths. It
 * then calls submitReport to create the report. On failure, it closes the dialog and shows a
 * toast, leaving the input and the re-enabled submit button in place for another try.
 */
package com.mia.miababy.module.toppick.report;

import com.mia.miababy.R;
import com.mia.miababy.api.PublishApi;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ImageUploadHelper;

import java.util.ArrayList;

/*
Description: 上传图片结果回调
*/
final class UploadResultCallback implements ImageUploadHelper.UploadCallback {
    final MYProgressDialog dialog;
    final PublishApi.MaterialParams request;
    final ToppickReportCreateActivity activity;

    UploadResultCallback(ToppickReportCreateActivity toppickReportCreateActivity, MYProgressDialog mYProgressDialog, PublishApi.MaterialParams materialParams) {
        this.activity = toppickReportCreateActivity;
        this.dialog = mYProgressDialog;
        this.request = materialParams;
    }

    @Override
    public final void onSuccess(ArrayList<MYImage> pictures) {
        this.dialog.dismiss();
        // The picture list is set before submitReport so the create request sends the uploaded
        // images.
        this.request.imageInfos = pictures;
        ToppickReportCreateActivity.submitReport(this.activity, this.request);
    }

    @Override
    public final void onFailure() {
        this.dialog.dismiss();
        AppUtils.showToast(R.string.sns_reputation_upload_failed);
    }
}
