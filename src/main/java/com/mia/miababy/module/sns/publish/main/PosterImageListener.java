/*
 * When loading the poster file into the dialog's shareImage fails, it shows the same file path
 * again through the plain display call, with no listener attached.
 */
package com.mia.miababy.module.sns.publish.main;

import com.mia.commons.image.ImageHelper;

final class PosterImageListener extends ImageHelper.SimpleControllerListener {

	final PosterCallback callback;
	final String path;
	PosterImageListener(PosterCallback callback, String path) {
		super();
		this.callback = callback;
		this.path = path;
	}

	@Override
	public final void onFailure(String id, Throwable throwable) {
		super.onFailure(id, throwable);
		ImageHelper.display("file://" + this.path, this.callback.dialog.shareImage);
	}
}
