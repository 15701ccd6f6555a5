/*
 * Takes the video-upload result from PublishManager.uploadVideo. On success it stores the returned
 * image as the draft's cover. On success or failure it then goes on to uploadImages.
 */
package com.mia.miababy.module.sns.publish.draft;

import com.mia.miababy.api.GroupApi.PublishDraft;
import com.mia.miababy.model.MYImage;

final class ImageUploadCallback implements ImageUploader.ImageCallback {

	private final PublishDraft issue;
	
	ImageUploadCallback(PublishDraft draft) {
		issue = draft;
	}

	@Override
	public final void onImageResult(boolean success, MYImage image) {
		if (success) {
			issue.image = image;
		}
		PublishManager.uploadImages(issue);
	}
}
