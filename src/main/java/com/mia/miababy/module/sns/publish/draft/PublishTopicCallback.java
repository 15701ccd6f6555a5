/*
 * Handles the server reply to the topic request built by PublishManager.publishTopic. On data it
 * notifies listeners with the returned subject (no issue info) when the draft's topicName matches
 * the signed-in user. It then releases the queue, deletes the stored draft and calls processQueue.
 * An alert or a network error goes to onPublishFailed, with the alert text when present.
 */
package com.mia.miababy.module.sns.publish.draft;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.GroupApi.PublishDraft;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishTopicDTO;

final class PublishTopicCallback extends ApiCallbacks.ResponseCallback {

	private final PublishDraft issue;

	PublishTopicCallback(PublishDraft draft) {
		issue = draft;
	}

	@Override
	public final void onData(BaseDTO baseDto) {

		PublishTopicDTO dto = (PublishTopicDTO) baseDto;

		if (issue.topicName.equals(UserSession.getUserId())) {
			PublishManager.notifyPublishResult(true, issue,
					dto.content.subject_info, null);
		}

		// The flags are cleared first; otherwise the processQueue call below would see publishing
		// still set and return.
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
