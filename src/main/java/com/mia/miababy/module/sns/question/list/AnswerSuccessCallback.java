/*
 * Handles a successfully posted answer on the detail screen. The new answer is put at the top of
 * the list, the input is hidden, the question is marked answered with a fixed tip, the answer bar
 * is refreshed and the list scrolls to the first row. onStart makes the send button clickable
 * again.
 */
package com.mia.miababy.module.sns.question.list;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SnsAnswerSuccessDto;

final class AnswerSuccessCallback extends ApiCallbacks.ResponseCallback {
	private final SnsQuestionDetailActivity activity;

	AnswerSuccessCallback(SnsQuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO dto) {
		SnsAnswerSuccessDto result = (SnsAnswerSuccessDto) dto;
		super.onData(result);
		// A response without answer_info changes nothing on screen.
		if(result.content != null && result.content.answer_info != null) {
			activity.adapter.prependAnswer(result.content.answer_info);
			activity.toggleInput(false);
			activity.question.is_answered = 1;
			activity.question.answer_tips = "此问题已回答";
			activity.updateAnswerBar();
			activity.listView.getRefreshableView().setSelection(0);
		}
	}

	@Override
	public final void onStart() {
		activity.sendReplyButton.setClickable(true);
		super.onStart();
	}
}
