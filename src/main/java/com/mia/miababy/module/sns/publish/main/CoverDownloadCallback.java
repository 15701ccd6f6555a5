package com.mia.miababy.module.sns.publish.main;

import android.text.TextUtils;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.model.LocalMediaFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a downloaded image to the post as a one-item list.
 */
final class CoverDownloadCallback implements BitmapUtils.DownloadCallback {
	final PublishActivity activity;
	CoverDownloadCallback(PublishActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onSuccess(String savePath) {
		// An empty path adds nothing.
		if(!TextUtils.isEmpty(savePath)) {
			List<LocalMediaFile> mediaFileList = new ArrayList<LocalMediaFile>(1);
			LocalMediaFile mediaFile = new LocalMediaFile();
			mediaFile.path = savePath;
			mediaFileList.add(mediaFile);

			activity.addPickedImages(mediaFileList);
			// Media state refreshes after the image is added.
			activity.updateMediaState();
		}
	}

	@Override
	public void onError() {}
}
