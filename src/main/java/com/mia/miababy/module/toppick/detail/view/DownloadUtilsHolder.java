/*
 * Receives the result of a FileDownloader download started from the material appraise view, and
 * both outcomes dismiss the progress dialog first.
 */
package com.mia.miababy.module.toppick.detail.view;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.plus.material.MaterialDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.FileDownloader;

final class DownloadUtilsHolder implements FileDownloader.DownloadCallback {

    final ProductMaterialAppraiseView materialView;
    final MYProgressDialog progressDialog;
    final MYSubject subject;

    DownloadUtilsHolder(ProductMaterialAppraiseView view, MYProgressDialog progressDialog, MYSubject subject) {
        this.materialView = view;
        this.progressDialog = progressDialog;
        this.subject = subject;
    }

    @Override
    public final void onDownloadSuccess(String string) {
        this.progressDialog.dismiss();
        MaterialDialog fromPraise = new MaterialDialog(materialView.getContext());
        // On success a MaterialDialog opens for the stored subject, given the view's isVideo flag.
        fromPraise.bindSubject(subject, materialView.isVideo);
        fromPraise.show();
    }

    @Override
    public final void onDownloadFail() {
        progressDialog.dismiss();
        // The failure toast reads "video download failed".
        AppUtils.showToast("视频下载失败");
    }
}
