package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentSubmitDto;

/**
 * The comment sent from the comment page joins its list; the send button comes back on whatever the
 * answer.
 */
final class CommentListSendCallback extends ApiCallbacks.ResponseCallback<CommentSubmitDto> {
	final CommentListActivity activity;

	CommentListSendCallback(CommentListActivity activity) {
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
			activity.onCommentSent(dto.content.comment_info);
		}
	}
}
