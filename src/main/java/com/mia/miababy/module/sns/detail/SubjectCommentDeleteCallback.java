package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.model.MYComment;

/**
 * A comment deleted from the subject's comment list leaves the list.
 */
final class SubjectCommentDeleteCallback extends ApiCallbacks.ResponseCallback<BooleanBaseDto> {
	final SubjectCommentListActivity activity;
	final MYComment comment;

	SubjectCommentDeleteCallback(SubjectCommentListActivity activity, MYComment comment) {
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public final void onSuccess(BaseDTO result) {
		activity.comments.remove(comment);
		activity.commentAdapter.notifyDataSetChanged();
	}
}
