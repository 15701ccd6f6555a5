package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.model.MYComment;

/**
 * A comment deleted on the comment page leaves its list, and the cached item counts one comment
 * less.
 */
final class CommentListDeleteCallback extends ApiCallbacks.ResponseCallback<BooleanBaseDto> {
	final CommentListActivity activity;
	final MYComment comment;

	CommentListDeleteCallback(CommentListActivity activity, MYComment comment) {
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public final void onSuccess(BaseDTO result) {
		comment.setByDelete();
		activity.commentAdapter.getComments().remove(comment);
		activity.commentAdapter.notifyDataSetChanged();
		activity.decreaseCommentCount();
		if (activity.commentAdapter.isEmpty()) {
			activity.loadingView.showEmpty();
		}
	}
}
