/*
 * Listener for the store share view. When that view delivers a rendered bitmap, the bitmap is
 * shared as a mini program card using the title, path, share URL and app id fixed at construction.
 */
package com.mia.miababy.api;

import android.graphics.Bitmap;

import com.mia.miababy.module.shop.store.GrouponStoreMiniProgramShareView;
import com.mia.miababy.utils.AppUtils;

final class GrouponStoreMiniProgramShareCallback implements GrouponStoreMiniProgramShareView.GrouponStoreShareCallback {
    final String title;
    final String path;
    final String shareUrl;
    final String appId;

    GrouponStoreMiniProgramShareCallback(String title, String path, String shareUrl, String appId) {
        this.title = title;
        this.path = path;
        this.shareUrl = shareUrl;
        this.appId = appId;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        ShareHelper.shareMiniProgramBitmap(this.title, bitmap, this.path, this.shareUrl, this.appId);
    }

    /**
     * On failure only the fixed toast appears; no share request is made.
     */
    @Override
    public final void onFailure() {
        AppUtils.showToast("图片下载失败，请稍后重试");
    }
}
