/*
 * Handles the response for one page of a user's answers by appending them to the fragment's shared
 * data list, advancing the fragment's page counter and refreshing the adapter. A first page with
 * no answers adds one blank MYData as a placeholder row. An empty or missing page sets loaded,
 * which stops further load-more requests. Errors show the full-page network error only while the
 * list is still empty, and they always show a toast.
 */
package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserSpaceGroupAnswerDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.ToastUtil;

final class AnswerListCallback extends ApiCallbacks.ResponseCallback {

	final UserSpaceAnswerFragment fragment;
	final int pageIndex;

	AnswerListCallback(UserSpaceAnswerFragment fragment, int pageIndex) {
		this.fragment = fragment;
		this.pageIndex = pageIndex;
	}

	@Override
	public final void onData(BaseDTO data) {
		UserSpaceGroupAnswerDTO answerDTO = (UserSpaceGroupAnswerDTO) data;
		super.onData(data);

		if (pageIndex == 1) {
			if (answerDTO == null || answerDTO.content == null || answerDTO.content.answer_lists == null || answerDTO.content.answer_lists.isEmpty()) {
				// Example: page 1 comes back with no answers, so the list holds just this blank
				// item, loaded is set below, and no second page is ever requested.
				fragment.dataList.add(new MYData());
			}
			fragment.pageLoadingView.showContent();
		}

		if (answerDTO != null && answerDTO.content != null &&
				answerDTO.content.answer_lists != null && !answerDTO.content.answer_lists.isEmpty()) {
			fragment.pageIndex++;
			fragment.dataList.addAll(answerDTO.content.answer_lists);
			fragment.adapter.notifyDataSetChanged();
		} else {
			fragment.loaded = true;
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		fragment.loading = false;
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
		// Alerts are routed into onError, so they get the same empty-page error state and toast as
		// network failures.
		onError(null);
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		if (fragment.dataList.isEmpty()) {
			fragment.pageLoadingView.showNetworkError();
		}
		ToastUtil.show(R.string.netwrok_error_hint);
	}
}
