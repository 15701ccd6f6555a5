package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentSubmitDto;

/**
 * The comment posted from the subject's comment list goes to the top of the list; the send button
 * comes back on whatever the answer.
 */
final class PostCommentCallback extends ApiCallbacks.ResponseCallback<CommentSubmitDto> {
	final SubjectCommentListActivity activity;

	PostCommentCallback(SubjectCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.sendButton.setEnabled(true);
	}

	@Override
	public final void onSuccess(BaseDTO result) {
		CommentSubmitDto dto = (CommentSubmitDto) result;
		if (dto.content != null && dto.content.comment_info != null) {
			activity.loadingView.showContent();
			SubjectCommentListActivity.onCommentPosted(activity, dto.content.comment_info);
		}
	}
}
