/*
 * Closes the upload dialog, if there is one, and turns PicUploadApi's result into ImageUploader's
 * callback.
 */
package com.mia.miababy.module.webview.sharing;

import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class UploadProgressCallback implements PicUploadApi.UploadCallback {

    final ImageUploader uploader;
    final MYProgressDialog progressDialog;

    UploadProgressCallback(ImageUploader uploader, MYProgressDialog progressDialog) {
        this.uploader = uploader;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onUploadResult(String path, boolean success) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The callback is read from the uploader now, so it is whichever one the latest uploadFile
        // stored. Success needs both the flag and a non-null path; otherwise the path is dropped.
        if (uploader.callback != null) {
            if (success && path != null) {
                uploader.callback.onUploaded(true, path);
            } else {
                uploader.callback.onUploaded(false, null);
            }
        }
    }
}
