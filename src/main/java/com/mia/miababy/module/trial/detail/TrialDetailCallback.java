/*
 * Loads a trial's detail into TrialDetailActivity. On data it stores the trial item on the
 * activity, binds it and shows the page content; on a network error the loading view shows its
 * error state instead.
 */
package com.mia.miababy.module.trial.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TrialCommodityDetailDto;

final class TrialDetailCallback extends ApiCallbacks.ResponseCallback {
	final TrialDetailActivity activity;

	TrialDetailCallback(TrialDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO dto) {
		TrialCommodityDetailDto detailDto = (TrialCommodityDetailDto) dto;
		super.onData(detailDto);
		// Stored on the activity so that later steps, such as TrialApplyCallback reading
		// trialItem.id and redirect_url, use this item.
		activity.trialItem = detailDto.content.trial_item;
		TrialDetailActivity.bindTrialItem(activity);
		activity.pageLoadingView.showContent();
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		activity.pageLoadingView.showNetworkError();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}
}
