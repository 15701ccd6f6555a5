/*
 * Finishes a successful comment deletion: it flags the comment, refreshes the cached subject's
 * comment preview, then takes the row out of the adapter.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.model.MYComment;

final class DeleteCommentCallback extends ApiCallbacks.ResponseCallback<BooleanBaseDto> {
	final SubjectDetailAdapter adapter;
	final MYComment comment;

	DeleteCommentCallback(SubjectDetailAdapter subjectDetailAdapter, MYComment item) {
		adapter = subjectDetailAdapter;
		comment = item;
	}

	@Override
	public final void onSuccess(BaseDTO data) {
		comment.setByDelete();
		// This runs before removeComment, so the cache refresh still finds the deleted row in
		// items.
		adapter.updateSubjectComments();
		adapter.removeComment(comment);
	}

}
