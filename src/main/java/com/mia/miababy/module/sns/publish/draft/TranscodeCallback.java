/*
 * Finishes the transcoding step. On completion it points the draft's video path at the transcoded
 * output and sets forwarded, so a resumed draft skips transcoding. It saves the draft and then
 * calls uploadVideo. A transcoding failure counts as a failed publish.
 */
package com.mia.miababy.module.sns.publish.draft;

import com.mia.miababy.api.GroupApi.PublishDraft;

/**
 * Listener for the transcoder.
 */
final class TranscodeCallback implements net.ypresto.androidtranscoder.MediaTranscoder.Listener {

	private final PublishDraft issue;
	private final String outputPath;
	
	TranscodeCallback(PublishDraft draft, String path) {
		issue = draft;
		outputPath = path;
	}
	
	@Override
	public final void onTranscodeCompleted() {
		issue.videoFile.path = outputPath;
		issue.forwarded = true;
		PublishDraftStore.saveDraft(issue);
		PublishManager.uploadVideo(issue);
	}

	@Override
	public final void onTranscodeFailed() {
		PublishManager.onPublishFailed(issue, null);
	}
}
