/*
 * Handles one page of the operation-column list for GrouponOperationColumnActivity, where page 1
 * replaces the items and later pages append to them. It keeps the activity's page, loadedMore and
 * requesting state in step for the refresh and load-more listeners. Failures show a full-page
 * error only when nothing is loaded yet, and a toast otherwise.
 */
package com.mia.miababy.module.groupon.home;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponHomeListDTO;
import com.mia.miababy.utils.AppUtils;

final class OperationColumnListCallback extends ApiCallbacks.ResponseCallback {

	final GrouponOperationColumnActivity activity;
	final int page;

	OperationColumnListCallback(GrouponOperationColumnActivity activity, int page){
		this.activity = activity;
		this.page = page;
	}

	@Override
	protected boolean shouldShowError() {
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.listView.onRefreshComplete();
		activity.requesting = false;
	}

	@Override
	public void onData(BaseDTO baseDTO) {
		GrouponHomeListDTO dto = (GrouponHomeListDTO) baseDTO;
		super.onData(dto);
		activity.pageLoadingView.showContent();
		// loadedMore true means this page was empty or missing, which stops
		// OperationColumnLoadMoreListener from requesting more.
		activity.loadedMore = dto.content == null || dto.content.groupon_item_list == null || dto.content.groupon_item_list.isEmpty();
		// Page 1 is a refresh: old items are dropped, and share info is taken only from this first
		// page.
		if (page == 1){
			activity.items.clear();
			if (dto.content != null) {
				activity.setShareInfo(dto.content.groupon_share);
			}
		}
		if (dto.content != null && dto.getProductList() != null) {
			activity.items.addAll(dto.content.groupon_item_list);
		}
		if (activity.items.isEmpty()){
			activity.pageLoadingView.showEmpty();
		}
		activity.adapter.notifyDataSetChanged();
		activity.listView.onLoadMoreComplete(activity.loadedMore);
		// Stores the next page to request: after page 1 the activity asks for page 2.
		activity.page = page + 1;
	}

	@Override
	public void onError(VolleyError error) {
		if (activity.items.isEmpty()){
			activity.pageLoadingView.showNetworkError();
		}else {
			AppUtils.showToast(R.string.netwrok_error_hint);
		}
	}

	@Override
	public void onAlert(BaseDTO baseDto) {
		this.onError(null);
	}
}
