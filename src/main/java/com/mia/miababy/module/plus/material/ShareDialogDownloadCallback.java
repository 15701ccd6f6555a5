/*
 * Completes MaterialShareDialog's poster share for a bought record. Once PlusMaterialShareView has
 * saved the poster, it hides the progress loader and shares that single image file. On failure it
 * hides the loader and shows the download-failed toast, so the loader shown at the tap is hidden
 * on both paths.
 */
package com.mia.miababy.module.plus.material;

import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class ShareDialogDownloadCallback implements PlusMaterialShareView.ShareCallback {
    final MaterialShareDialog dialog;

    ShareDialogDownloadCallback(MaterialShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShareReady(String posterPath) {
        ((BaseActivity) dialog.activity).dismissProgressLoading();
        ShareHelper.shareImageFileDefault(posterPath, "", false);
    }

    @Override
    public final void onShareFailed() {
        ((BaseActivity) dialog.activity).dismissProgressLoading();
        AppUtils.showToast(R.string.sns_share_download_failed);
    }
}
