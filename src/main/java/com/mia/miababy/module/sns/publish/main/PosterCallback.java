/*
 * Receives the share-poster result for DiaryShareDialog. When the poster is ready, the progress
 * dialog closes, the path is stored as shareText and the file is loaded into shareImage, with
 * PosterImageListener as fallback. With no subject, a toast reports that the image download
 * failed.
 */
package com.mia.miababy.module.sns.publish.main;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.module.sns.health.DiarySharePosterView;
import com.mia.miababy.utils.AppUtils;

final class PosterCallback implements DiarySharePosterView.DiarySharePosterCallbackListener {
	final DiaryShareDialog dialog;
	PosterCallback(DiaryShareDialog dialog) {
		super();
		this.dialog = dialog;
	}
	@Override
	public final void onPosterReady(final String imgPath) {
		this.dialog.dismissProgressDialog();
		this.dialog.shareText = imgPath;
		ImageHelper.displayWithListener("file://" + imgPath, this.dialog.shareImage, new PosterImageListener(this, imgPath));
	}
	@Override
	public final void onNoSubject() {
		this.dialog.dismissProgressDialog();
		AppUtils.showToast("图片下载失败，请稍后重试");
	}
}
