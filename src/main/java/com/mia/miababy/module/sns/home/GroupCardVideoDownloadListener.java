/*
 * Download callback for a card video. Either result first dismisses the given progress dialog;
 * success then opens a MaterialDialog bound to the card's subject and video flag, and failure
 * shows a fixed toast.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.module.plus.material.MaterialDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.FileDownloader;

final class GroupCardVideoDownloadListener implements FileDownloader.DownloadCallback {

    final MYGroupCardItemView view;
    final MYProgressDialog dialog;

    GroupCardVideoDownloadListener(MYGroupCardItemView view, MYProgressDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onDownloadSuccess(String filePath) {
        this.dialog.dismiss();
        MaterialDialog shareDialog = new MaterialDialog(view.getContext());
        // The downloaded filePath is not passed on; the dialog receives only the subject and the
        // video flag.
        shareDialog.bindSubject(view.subject, view.isVideo);
        shareDialog.show();
    }

    @Override
    public final void onDownloadFail() {
        this.dialog.dismiss();
        AppUtils.showToast("视频下载失败");
    }
}
