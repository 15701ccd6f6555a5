/*
 * Continues a draft after ImageUploader has uploaded its blog images. retryCount 0 leads to a
 * group post of the uploaded draft, any other value to a topic publish of the draft held since
 * construction. A failure marks the subject when the retry count is reached, then hands off to
 * onPublishFailed.
 */
package com.mia.miababy.module.sns.publish.draft;

import com.mia.miababy.api.GroupApi.PublishDraft;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

final class SubmitCallback implements ImageUploader.UploadCallback {

	private final PublishDraft issue;
	
	SubmitCallback(PublishDraft draft) {
		issue = draft;
	}
	
	@Override
	public final void onDraftUploaded(PublishDraft draft) {
		
		if (draft.retryCount == 0) {
			PublishManager.publishGroupPost(draft);
		} else {
			PublishManager.publishTopic(issue);
		}
	}

	@Override
	public final void onDraftFailed(PublishDraft draft) {
		
		// onPublishFailed sets this flag from the same check, after incrementing score.
		if (draft.isCountReached()) {
			MYSubject subject = DataCache.getSubject(draft.groupId);
			if (subject != null) {
				subject.isOverRetryPublishNum = true;
			}
		}
		
		PublishManager.onPublishFailed(draft, null);
	}
}
