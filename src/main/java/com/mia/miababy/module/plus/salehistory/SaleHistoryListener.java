/*
 * Reacts to the sale-history request on behalf of PlusSaleHistoryActivity by writing straight into
 * its fields. onStart ends the pull-to-refresh and clears the loading flag. onSuccess replaces the
 * list data or shows the empty state. onError and onAlert show a full-page network error while no
 * rows are loaded, and a toast otherwise.
 */
package com.mia.miababy.module.plus.salehistory;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusSaleHistoryDTO;
import com.mia.miababy.utils.AppUtils;

final class SaleHistoryListener extends ApiCallbacks.ResponseCallback {
	final PlusSaleHistoryActivity activity;

	SaleHistoryListener(PlusSaleHistoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		PlusSaleHistoryDTO result = (PlusSaleHistoryDTO) baseDTO;
		super.onSuccess(result);
		this.activity.mPageLoadingView.showContent();
		// A null result, content or historySale, or an empty list, all count as no data.
		if ((result != null) && (result.content != null) && (result.content.historySale != null) && (!result.content.historySale.isEmpty())) {
			this.activity.mData.clear();
			this.activity.addSaleHistory(result.content.historySale);
			this.activity.mAdapter.notifyDataSetChanged();
		} else {
			this.activity.mPageLoadingView.showEmpty();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.activity.mListView.onRefreshComplete();
		this.activity.loading = false;
	}

	@Override
	public final void onError(VolleyError volleyError) {
		if (this.activity.mData.isEmpty()) {
			this.activity.mPageLoadingView.showNetworkError();
		} else {
			AppUtils.showToast(R.string.netwrok_error_hint);
		}
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		// Alerts reuse the error handling with a null error, which onError never reads.
		this.onError(null);
	}
}
