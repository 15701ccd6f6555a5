/*
 * Picks the next draft to publish and starts its pipeline. doInBackground loads every stored draft
 * and takes the first one whose score is zero or less. onPostExecute then makes it the current
 * issue, starts fake progress and routes it: retryCount 0 drafts take the group-post path, through
 * optional transcoding, video upload or blog-image upload; others take the topic path. Finding no
 * draft releases the publishing flag that processQueue set.
 */
package com.mia.miababy.module.sns.publish.draft;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.mia.miababy.api.GroupApi.PublishDraft;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.MYGroupBlogMeta;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/*
 * Try to resume a pending issue.
 */
final class LoadPendingTask extends AsyncTask {

	@Override
	protected final void onPostExecute(Object result) {

		PublishDraft draft = (PublishDraft) result;

		// With nothing to publish, only the flag is cleared, so a later processQueue call can load
		// again.
		if (draft == null) {
			PublishManager.publishing = false;
			return;
		}

		// retryCount picks the kind of draft here: 0 means a group post, any other value a topic
		// (SubmitCallback splits the same way).
		if (draft.retryCount == 0) {

			boolean noblog = (draft.tags == null || draft.tags.isEmpty())
					&& draft.videoFile == null;
			// True when the images list and the tags list have equal sizes.
			boolean imagesOverLimit = draft.images != null
					&& draft.tags != null
					&& draft.images.size() == draft.tags.size();
			// VideoUploadCallback sets anonymous after a successful video upload and saves the
			// draft, so a resumed draft posts straight away.
			boolean uploadVideo = draft.videoFile != null && draft.anonymous;

			// currentIssue must be set before the timer starts, because updateProgress cancels the
			// timer whenever currentIssue is null.
			PublishManager.currentIssue = draft; // Map the draft to progress bar.
			draft.resetStatus();
			PublishManager.notifyItemChanged(draft);
			ProgressHelper.start();

			if (noblog || imagesOverLimit || uploadVideo) {
				PublishManager.publishGroupPost(draft);
			} else {
				if (draft.videoFile == null) {
					// upload images if no valid video file.
					PublishManager.uploadBlogImages(draft);
				} else {
					// TranscodeCallback sets forwarded after transcoding, so a resumed draft skips
					// straight to the upload.
					if (draft.forwarded) {
						PublishManager.uploadVideo(draft);
					} else {
						if (draft.videoFile == null
								|| TextUtils.isEmpty(draft.videoFile.path)) {
							// Without a video path nothing is published; this counts as a publish
							// failure and frees the queue.
							PublishManager.onPublishFailed(draft, null);
						} else { // draft.videoFile.path != null
							// Transcoding runs only on API 18 and later; older devices upload the
							// video as is.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
								String videoPath = draft.videoFile.path;
								// The output goes to the draft's per-group video file, which
								// VideoUploadCallback deletes after a successful upload.
								String outputPath = FileUtils.getVideoFile(
                                        draft.groupId).toString();
								File fileVideo = new File(videoPath);
								// A source file that has vanished counts as a failed publish.
								if (!fileVideo.exists())
									PublishManager.onPublishFailed(draft, null);
								else {
									// The listener keeps outputPath so that on completion it can
									// repoint videoFile.path at the transcoded file.
									TranscodeCallback listener = new TranscodeCallback(draft, outputPath);
									net.ypresto.androidtranscoder.MediaTranscoder.transcodeVideo(
                                            AppInitializer.getApplication(),
											videoPath, outputPath,
											net.ypresto.androidtranscoder.format.MediaFormatStrategy.EXPORT_PRESET, listener);
								}
							} else {
								PublishManager.uploadVideo(draft);
							}
						}
					}
				}
			}

		} else {

			// The scan stops at the first meta that carries a blog_image.
			boolean containsBlogImages = false;
			if (draft.blogMetas != null && !draft.blogMetas.isEmpty()) {
				Iterator<MYGroupBlogMeta> itr = draft.blogMetas.iterator();
				while (itr.hasNext()) {
					MYGroupBlogMeta meta = itr.next();
					if (meta.blog_image != null) {
						containsBlogImages = true;
						break;
					}
				}
			}

			PublishManager.currentIssue = draft; // Map the draft to progress bar.
			draft.resetStatus();
			PublishManager.notifyItemChanged(draft);
			ProgressHelper.start();

			// Topics with images upload them first; SubmitCallback then calls publishTopic.
			if (containsBlogImages) {
				PublishManager.uploadBlogImages(draft);
			} else {
				PublishManager.publishTopic(draft);
			}
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {

		ArrayList<PublishDraft> list = PublishDraftStore.loadAllDrafts();
		if (list == null || list.size() <= 0) 
			return null;

		PublishDraft draft = null;
		for (int i = 0; i < list.size(); i++) {
			// onPublishFailed increments score and retryIssue resets it to 0, so drafts that
			// failed wait here until the user retries them. A draft that failed once has score 1
			// and is skipped.
			if (list.get(i).score <= 0) {
				draft = list.get(i);
				break;
			}
		}

		if (draft == null) return null;

		return draft;
	}

}
