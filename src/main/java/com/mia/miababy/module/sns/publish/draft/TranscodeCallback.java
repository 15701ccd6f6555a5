package com.mia.miababy.module.sns.publish.draft;

import com.mia.miababy.api.GroupApi.PublishDraft;

/**
 * Listener for the transcoder. a is success and b is failure.
 */
final class TranscodeCallback implements net.ypresto.androidtranscoder.b.a_2.a_3 {

	private final PublishDraft issue;
	private final String outputPath;
	
	TranscodeCallback(PublishDraft draft, String path) {
		issue = draft;
		outputPath = path;
	}
	
	@Override
	public final void a() {
		// Points the draft at the transcoded file and sets forwarded, so a resumed draft skips
		// transcoding. It is saved before uploading.
		issue.videoFile.path = outputPath;
		issue.forwarded = true;
		PublishDraftStore.saveDraft(issue);
		PublishManager.uploadVideo(issue);
	}

	@Override
	public final void b() {
		PublishManager.onPublishFailed(issue, null);
	}
}
