/*
 * Handles the question-list response for SnsQuestionListActivity, writing into the activity's
 * fields and refreshing the adapter. A page index of 0 clears the old questions first. A non-empty
 * page is appended, while an empty later page sets refreshRequested. An empty first page switches
 * to the high-quality subject list, hides the ask button and starts loadSubjects. The header is
 * then filled from item_info and the response offset becomes the next pageIndex. onError shows a
 * full-page error only when no questions are held.
 */
package com.mia.miababy.module.sns.question.list;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.QuestionItemQAListDto;

final class QuestionListCallback extends ApiCallbacks.ResponseCallback {
	private final SnsQuestionListActivity activity;

	QuestionListCallback(SnsQuestionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO dto) {
		QuestionItemQAListDto result = (QuestionItemQAListDto) dto;
		super.onData(result);
		activity.listDto = result;
		// Reset on every response, so only the empty-first-page branch below leaves it true.
		activity.showingHighQuality = false;
		if (activity.pageIndex == 0) {
			activity.questions.clear();
		}

		if (result.content.question_lists != null && !result.content.question_lists.isEmpty()) {
			activity.questions.addAll(result.content.question_lists);
		} else if (activity.pageIndex != 0) {
			activity.refreshRequested = true;
		} else {
			// no questions at all: fall back to the high quality subjects
			activity.showingHighQuality = true;
			activity.askBuyerButton.setVisibility(View.GONE);
			activity.hasMoreSubjects = false;
			activity.loadSubjects();
		}

		activity.headerView.setData(result.content.item_info);
		activity.loadingView.showContent();
		activity.adapter.notifyDataSetChanged();
		activity.pageIndex = result.content.offset;
		// The button is shown again whenever questions are held; only an empty result leaves the
		// earlier GONE in place.
		if (!activity.questions.isEmpty()) {
			activity.askBuyerButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		activity.loading = false;
		activity.recyclerView.onRefreshComplete();
	}

	@Override
	public final void onError(VolleyError error) {
		// With no questions yet, the ask button is hidden along with the content; otherwise the
		// list stays and the base callback handles the error.
		if (activity.questions.isEmpty()) {
			activity.loadingView.showNetworkError();
			activity.askBuyerButton.setVisibility(View.GONE);
		} else {
			super.onError(error);
		}
	}
}
