/*
 * Applies a confirmed praise toggle to the comment shown in an item view by storing the new state,
 * moving the count one step and redrawing the praise display.
 */
package com.mia.miababy.module.personal.profile;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;

final class CommentPraiseCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {

	final int praiseState;
	final UserSpaceCommentItemView view;

	CommentPraiseCallback(UserSpaceCommentItemView view, int praiseState) {
		this.view = view;
		this.praiseState = praiseState;
	}

	@Override
	public final void onSuccess(BaseDTO data) {
		super.onSuccess(data);
		view.currentComment.current_user_praise = praiseState;
		// isPraise() is read after the new state is written, so the count follows it: 4 becomes 5
		// when praised, or 3 when not.
		if (view.currentComment.isPraise()) {
			view.currentComment.praise_count++;
		} else {
			view.currentComment.praise_count--;
		}
		view.updatePraise();
	}
}
