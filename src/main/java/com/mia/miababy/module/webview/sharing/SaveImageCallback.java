/*
 * Reports the result of rendering and saving a gift bag share image. A ready path is scanned into
 * the media store and reported as saved under "save". onLoadFinished is reported as a failure that
 * is not a rejection.
 */
package com.mia.miababy.module.webview.sharing;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.module.webview.WebViewPlusGiftBagShareImage;
import com.mia.miababy.utils.AppUtils;

final class SaveImageCallback implements WebViewPlusGiftBagShareImage.ShareImageCallback {
    final ShareHelper shareHelper;

    SaveImageCallback(ShareHelper shareHelper) {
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
