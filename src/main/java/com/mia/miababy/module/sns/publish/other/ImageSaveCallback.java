package com.mia.miababy.module.sns.publish.other;

import com.mia.miababy.module.sns.old.filter.ImageFilterBase;

/**
 * The filtered photo goes to the file the screen made for it, then on to publishing.
 */
final class ImageSaveCallback implements ImageFilterBase.SaveCallback {
	final CameraFilterActivity activity;

	ImageSaveCallback(CameraFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final String getOutputPath() {
		return activity.imagePath;
	}

	@Override
	public final void onSaved(String path) {
		CameraFilterActivity.startPublish(activity, path);
	}
}
