/*
 * Forwards a download result to ShareHelper as a "save" share result, true on success and false on
 * error, with no toast.
 */
package com.mia.miababy.module.webview.sharing;

import com.mia.commons.image.BitmapUtils;

final class ShareSaveCallback implements BitmapUtils.DownloadCallback {
    final ShareHelper owner;

    ShareSaveCallback(ShareHelper helper) {
        this.owner = helper;
    }

    @Override
    public final void onSuccess(String path) {
        this.owner.notifyShareResult(true, "save", false);
    }

    @Override
    public final void onError() {
        this.owner.notifyShareResult(false, "save", false);
    }
}
