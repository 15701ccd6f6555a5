/*
 * Same reporting as SaveImageCallback, but for the newer gift bag image view. A ready path is
 * media-scanned and reported saved, and onLoadFinished counts as a non-rejected failure.
 */
package com.mia.miababy.module.webview.sharing;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.module.webview.WebViewPlusGiftBagShareNewImage;
import com.mia.miababy.utils.AppUtils;

final class SaveNewImageCallback implements WebViewPlusGiftBagShareNewImage.ShareNewImageCallback {
    final ShareHelper shareHelper;

    SaveNewImageCallback(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public final void onImagePathReady(String path) {
        BitmapUtils.scanMediaFile(path);
        shareHelper.notifyShareResult(true, "save", false);
        AppUtils.showToast("保存成功");
    }

    @Override
    public final void onLoadFinished() {
        shareHelper.notifyShareResult(false, "save", false);
        AppUtils.showToast("保存失败");
    }
}
