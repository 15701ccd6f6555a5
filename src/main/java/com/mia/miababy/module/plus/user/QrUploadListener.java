/*
 * Handles the end of the QR image upload started by MyQrCodeFragment. It always hides the progress
 * dialog. On success it builds qrCodeUrl by adding the returned path to a fixed host prefix,
 * previews the local file, swaps the placeholder for the upload views and enables submit. On
 * failure it only shows a toast, so the views and button stay as they were.
 */
package com.mia.miababy.module.plus.user;

import android.util.Log;
import android.view.View;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.utils.AppUtils;

final class QrUploadListener implements PicUploadApi.UploadCallback {
    final MyQrCodeFragment fragment;

    QrUploadListener(MyQrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploadResult(String filePath, boolean isSuccess) {
        this.fragment.progressDialog.dismiss();
        if (isSuccess) {
            // String.valueOf keeps concat from getting a null argument. A null path becomes the
            // text null.
            this.fragment.qrCodeUrl = "https://img.example".concat(String.valueOf(filePath));
            Log.v("path", filePath);
            // The preview loads the local uploadedPicPath file, not the uploaded URL.
            ImageHelper.displayThumbnail("file://" + this.fragment.uploadedPicPath, this.fragment.qrImageView);
            this.fragment.qrImageView.setVisibility(View.VISIBLE);
            this.fragment.uploadContainer.setVisibility(View.VISIBLE);
            this.fragment.placeholderContainer.setVisibility(View.GONE);
            this.fragment.submitButton.setEnabled(true);
        } else {
            AppUtils.showToast(R.string.sns_reputation_upload_failed);
        }
    }
}
