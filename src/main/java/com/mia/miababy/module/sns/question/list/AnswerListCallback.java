/*
 * Handles the answer-list response for SnsQuestionDetailActivity by writing straight into the
 * activity's fields. A page index of 0 replaces the adapter contents; a later page appends its
 * answers and sets initialLoad, which LoadMoreListener checks before asking for more, and an empty
 * later page clears it. The response offset becomes the next pageIndex. onStart clears the loading
 * flag and ends pull-to-refresh, and onError shows a full-page error only when nothing has been
 * shown yet.
 */
package com.mia.miababy.module.sns.question.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SnsAnswerListDTO;

final class AnswerListCallback extends ApiCallbacks.ResponseCallback {
	private final SnsQuestionDetailActivity activity;

	AnswerListCallback(SnsQuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO dto) {
		SnsAnswerListDTO result = (SnsAnswerListDTO) dto;
		super.onData(result);
		// When the response carries the question, its related item is stored and shown, and the
		// question itself drives the answer bar.
		if (result.content.group_question != null) {
			this.activity.boughtRecord = result.content.group_question.relate_item;
			this.activity.showItemInfo();
		}
		if(result.content.group_question != null) {
			activity.question = result.content.group_question;
			activity.updateAnswerBar();
		}
		// A first page goes to setData with the whole content, even when the answer list is empty.
		if (this.activity.pageIndex == 0) {
			this.activity.adapter.clear();
			this.activity.adapter.setData(result.content);
		} else if (result.content.answer_lists != null && !result.content.answer_lists.isEmpty()) {
			this.activity.adapter.appendAnswers(result.content.answer_lists);
			this.activity.initialLoad = true;
		} else {
			this.activity.initialLoad = false;
		}

		this.activity.loadingView.showContent();
		// The server-supplied offset, not a local counter, is the index used for the next request.
		this.activity.pageIndex = result.content.offset;
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.activity.loading = false;
		this.activity.listView.onRefreshComplete();
	}

	@Override
	public final void onError(VolleyError error) {
		// With rows already on screen, the error goes to the base callback instead of replacing
		// the list.
		if (this.activity.adapter.isEmpty()) {
			this.activity.loadingView.showNetworkError();
		} else {
			super.onError(error);
		}
	}
}
