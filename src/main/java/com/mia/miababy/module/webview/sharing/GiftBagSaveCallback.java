/*
 * Reports the result of a gift-bag image save back to ShareHelper as a "save" share result and
 * shows a matching toast.
 */
package com.mia.miababy.module.webview.sharing;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.module.webview.WebViewProGiftBagShareImage;
import com.mia.miababy.utils.AppUtils;

final class GiftBagSaveCallback implements WebViewProGiftBagShareImage.ShareImageCallback {
    final ShareHelper owner;

    GiftBagSaveCallback(ShareHelper helper) {
        this.owner = helper;
    }

    @Override
    public final void onImageSaved(String saveFileName) {
        // The saved file is scanned so that it becomes visible to media apps before success is
        // reported.
        BitmapUtils.scanMediaFile(saveFileName);
        this.owner.notifyShareResult(true, "save", false);
        AppUtils.showToast("保存成功");
    }

    @Override
    public final void onImagesReady() {
        // This callback is handled as the failure path: it reports false and shows the save-failed
        // toast.
        this.owner.notifyShareResult(false, "save", false);
        AppUtils.showToast("保存失败");
    }
}
