/*
 * Handles the summary request that opens the fans list. It binds the increase counts and top tips
 * into the header, then starts loading page 1 of the fans with the current sort. Failures show the
 * full network-error page.
 */
package com.mia.miababy.module.plus.manager;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusSummaryDTO;
import com.mia.miababy.model.PlusDataInfo;
import com.mia.miababy.utils.AppUtils;

final class FansSummaryCallback extends ApiCallbacks.ResponseCallback {

	final FansListActivity activity;

	FansSummaryCallback(FansListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO dto) {
		PlusSummaryDTO summary = (PlusSummaryDTO) dto;
		super.onData(summary);
		this.activity.loadingView.showContent();
		if (summary.content != null) {
			PlusDataInfo increaseCount = summary.content.plus_increase_count;
			// Type 1 is the value that PlusDataModuleView renders as fans data.
			increaseCount.type = 1;
			this.activity.header.bindData(increaseCount, summary.content.top_tips_info);
		}
		// summary loaded, now load the first page of fans
		this.activity.loadFans(1, this.activity.sortType);
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.activity.refreshList.refreshComplete();
		this.activity.loading = false;
	}

	@Override
	public final void onAlert(BaseDTO dto) {
		super.onAlert(dto);
		// With no fans loaded yet there is nothing to show, so the error page replaces the
		// content; otherwise only a toast appears.
		if (this.activity.items.isEmpty()) {
			onError((VolleyError) null);
			return;
		}
		AppUtils.showToast(R.string.netwrok_error_hint);
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		this.activity.loadingView.showNetworkError();
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}
}
