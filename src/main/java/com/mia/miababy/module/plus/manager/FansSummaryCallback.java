package com.mia.miababy.module.plus.manager;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusSummaryDTO;
import com.mia.miababy.model.PlusDataInfo;
import com.mia.miababy.utils.AppUtils;

/**
 * Loads the fans summary header first, then starts the first page of fans.
 */
final class FansSummaryCallback extends BaseApi.RequestCallback {

	final FansListActivity activity;

	FansSummaryCallback(FansListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onRequestSuccess(BaseDTO dto) {
		PlusSummaryDTO summary = (PlusSummaryDTO) dto;
		super.onRequestSuccess(summary);
		this.activity.pageLoadingView.showContent();
		if (summary.content != null) {
			PlusDataInfo increaseCount = summary.content.plus_increase_count;
			// The type is forced to 1 so that the data card shows the fans layout.
			increaseCount.type = 1;
			this.activity.headerView.bindData(increaseCount, summary.content.top_tips_info);
		}
		// summary loaded, now load the first page of fans
		this.activity.loadFans(1, this.activity.sortType);
	}

	@Override
	public final void onRequestFinish() {
		super.onRequestFinish();
		this.activity.listView.refreshComplete();
		// Runs after both success and error, so the loading flag is always cleared.
		FansListActivity.finishLoading(this.activity);
	}

	@Override
	public final void onRequestError(BaseDTO dto) {
		super.onRequestError(dto);
		// With nothing shown yet, the error goes to the full-page network error. Otherwise a toast
		// keeps the current list visible.
		if (this.activity.items.isEmpty()) {
			onNetworkFailure((VolleyError) null);
			return;
		}
		AppUtils.showToast(R.string.netwrok_error_hint);
	}

	@Override
	public final void onNetworkFailure(VolleyError error) {
		super.onNetworkFailure(error);
		this.activity.pageLoadingView.showNetworkError();
	}

	@Override
	protected final boolean showDefaultError() {
		return false;
	}
}
