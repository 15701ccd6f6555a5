/*
 * Loads PlusMyDataActivity's whole data list from one response. Content replaces dataList and the
 * adapter is marked as having no further pages. Alerts go through onError, which shows the
 * full-page network error when the list is empty and a toast otherwise.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusMyDataDTO;
import com.mia.miababy.model.PlusMyDataInfoList;
import com.mia.miababy.utils.AppUtils;

final class PlusMyDataRequestListener extends ApiCallbacks.ResponseCallback {
	final PlusMyDataActivity activity;

	PlusMyDataRequestListener(final PlusMyDataActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		final PlusMyDataInfoList content = ((PlusMyDataDTO)baseDTO).content;
		if (content != null){
			// Clearing before addAll makes each response a full replacement, so a refresh never
			// duplicates rows.
			this.activity.dataList.clear();
			this.activity.dataList.addAll(content.list);
			this.activity.adapter.notifyDataSetChanged();
			this.activity.adapter.loadMoreEnd();
		}
	}

	@Override
	public final void onAlert(BaseDTO data) {
		this.onError(null);
	}

	@Override
	public final void onError(VolleyError error) {
		if(this.activity.dataList == null || this.activity.dataList.isEmpty()){
			this.activity.mPlusPageLoadingView.showNetworkError();
		} else {
			AppUtils.showToast(R.string.netwrok_error_hint);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Ends both the adapter's load-more state and the pull-to-refresh state before showing
		// content.
		this.activity.adapter.loadMoreComplete();
		this.activity.mPlusDataListView.refreshComplete();
		this.activity.mPlusPageLoadingView.showContent();
	}
}
