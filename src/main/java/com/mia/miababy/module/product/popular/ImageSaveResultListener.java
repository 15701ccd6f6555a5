/*
 * Handles the outcome of WebViewImageSaver.saveImage for one share choice: type 0 calls
 * openWeChatLauncher, type 1 shares the saved file, and other types stop at saving; a failure
 * shows a toast.
 */
package com.mia.miababy.module.product.popular;

import android.text.TextUtils;

import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.module.webview.WebViewImageSaver;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

final class ImageSaveResultListener implements WebViewImageSaver.SaveCallback {
	final SuperPopularStyleActivity activity;
	final int shareType;

    ImageSaveResultListener(SuperPopularStyleActivity activity, int shareType) {
		this.activity = activity;
		this.shareType = shareType;
	}

    @Override
	public final void onSuccess(final String imagePath) {
		// An empty path counts as neither success nor failure: nothing happens and no toast
		// appears.
		if (TextUtils.isEmpty(imagePath)) return;

		if (this.shareType == 0) {
			ActivityLauncher.openWeChatLauncher(activity);
		} else if (shareType == 1) {
			ShareHelper.shareImageFileDefault(imagePath, null, true);
		}
	}

    @Override
	public final void onFailure() {
		AppUtils.showToast("图片保存失败！");
	}
}
