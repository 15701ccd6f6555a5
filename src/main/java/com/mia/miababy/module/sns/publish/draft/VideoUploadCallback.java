/*
 * Handles the result of PublishManager.uploadImages. On success it deletes the per-group transcode
 * file, replaces the video path with the returned id and sets anonymous, so LoadPendingTask posts
 * directly if the job resumes. It then saves the draft and sends the post. A failed upload goes to
 * onPublishFailed.
 */
package com.mia.miababy.module.sns.publish.draft;

import com.mia.miababy.api.GroupApi.PublishDraft;
import com.mia.miababy.api.ImageUploadApi;
import com.mia.miababy.filestore.FileUtils;

import java.io.File;

final class VideoUploadCallback implements ImageUploadApi.ImageUploadListener {

	private final PublishDraft issue;

	VideoUploadCallback(PublishDraft draft) {
		issue = draft;
	}

	@Override
	public final void onUploadComplete(String id, boolean success) {

		if (success) {

			File file = new File(FileUtils.getVideoFile(issue.groupId)
					.toString());
			FileUtils.deleteRecursively(file);

			issue.videoFile.path = id;
			issue.anonymous = true;
			PublishDraftStore.saveDraft(issue);
			PublishManager.publishGroupPost(issue);

		} else {
			PublishManager.onPublishFailed(issue, null);
		}
	}

}
