/*
 * Handles the special-subject list response for HeadlineSpecialSubjectListActivity, choosing
 * between its content, empty and network-error states. Because shouldShowError returns false, the
 * base error display is turned off and onError picks its own. It shows the full error page when
 * nothing is loaded yet, and a toast otherwise.
 */
package com.mia.miababy.module.headline;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SpecialSubjectListDto;
import com.mia.miababy.utils.AppUtils;

final class SpecialSubjectListListener extends ApiCallbacks.ResponseCallback<SpecialSubjectListDto> {

	final HeadlineSpecialSubjectListActivity activity;

	SpecialSubjectListListener(HeadlineSpecialSubjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		super.onSuccess(dto);

		SpecialSubjectListDto specialSubjectListDto = (SpecialSubjectListDto) dto;
		if (specialSubjectListDto != null && specialSubjectListDto.content != null) {
			activity.pageLoadingView.showContent();
		} else {
			// When the response carries alert text, that text replaces the default empty text.
			if (dto != null && dto.alert != null) {
				activity.pageLoadingView.setEmptyText(dto.alert);
			}
			activity.pageLoadingView.showEmpty();
		}
		// Runs even when the empty view was shown, so a null content still reaches
		// bindContent.
		HeadlineSpecialSubjectListActivity.showSpecialSubject(activity, specialSubjectListDto == null ? null : specialSubjectListDto.content);

	}

	@Override
	public final void onStart() {
		super.onStart();
		activity.listView.onRefreshComplete();
		// Ends the pull-to-refresh indicator before the activity's own finishLoading step.
		HeadlineSpecialSubjectListActivity.finishLoading(activity);
	}

	@Override
	public final void onAlert(BaseDTO res) {
		super.onAlert(res);
		activity.pageLoadingView.showEmpty();
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		// The error page appears only when neither the list nor the header has anything loaded;
		// otherwise the loaded content stays and a toast is shown.
		if (activity.adapter.isEmpty() && !activity.headerView.isLoaded()) {
			activity.pageLoadingView.showNetworkError();
		} else {
			AppUtils.showToast(R.string.netwrok_error_hint);
		}
	}
}
