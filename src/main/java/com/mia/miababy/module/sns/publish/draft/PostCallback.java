/*
 * Handles the server reply to the group-post request built by PublishManager.publishGroupPost.
 * Data means success: listeners are told when the draft belongs to the signed-in user, then the
 * queue state is cleared, the stored draft is deleted and the next draft is started. An alert or a
 * network error goes to onPublishFailed, with the alert text if there is one.
 */
package com.mia.miababy.module.sns.publish.draft;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.GroupApi.PublishDraft;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PostSubject;

final class PostCallback extends ApiCallbacks.ResponseCallback {

	private final PublishDraft issue;

	PostCallback(PublishDraft draft) {
		issue = draft;
	}

	@Override
	public final void onData(BaseDTO dto) {
		
		PostSubject draft = (PostSubject) dto;
		
		if (issue.topicName.equals(UserSession.getUserId())) {
			PublishManager.notifyPublishResult(true, issue,
					draft.content.subject_info, draft.content.issue_info);
		}

		// Both flags must be cleared before processQueue, which returns at once while publishing
		// is true.
		PublishManager.publishing = false;
		PublishManager.currentIssue = null;
		PublishManager.cancelIssue(issue);
		PublishManager.processQueue();
	}

	@Override
	public final void onAlert(BaseDTO dto) {
		PublishManager.onPublishFailed(issue, dto != null ? dto.alert : null);
	}

	@Override
	public final void onError(VolleyError error) {
		PublishManager.onPublishFailed(issue, null);
	}
}
