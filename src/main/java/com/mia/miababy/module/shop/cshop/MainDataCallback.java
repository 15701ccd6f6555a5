/*
 * Handles the shop's main data request and updates the activity's state. It stores the result in
 * shopData and switches the loading view between content, empty and network-error states. It also
 * clears the shopInfoLoading flag, and onStart completes the pull-to-refresh animation.
 */
package com.mia.miababy.module.shop.cshop;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CShopMainDTO;
import com.mia.miababy.utils.AppUtils;

final class MainDataCallback extends
		ApiCallbacks.ResponseCallback<CShopMainDTO> {

	final ShopMainActivity activity;

	MainDataCallback(ShopMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseDTO dto) {

		super.onSuccess(dto);
		activity.shopData = (CShopMainDTO) dto;
		if (activity.shopData != null) {
			activity.pageLoadingView.showContent();
		} else {
			activity.pageLoadingView.setEmptyText(R.string.shop_cshop_shop_empty_string);
			activity.pageLoadingView.showEmpty();
		}
		// Binding runs even when shopData is null, after the empty state has been shown.
		ShopMainActivity.bindShopInfo(activity, activity.shopData);
	}

	@Override
	public void onStart() {

		super.onStart();
		activity.listView.onRefreshComplete();
		activity.shopInfoLoading = false;
	}

	@Override
	public void onAlert(BaseDTO dto) {

		super.onAlert(dto);
		if (dto == null) {
			return;
		}
		// Reuses onStart to end the refresh indicator and clear the loading flag before the empty
		// page is shown.
		this.onStart();
		activity.pageLoadingView.setEmptyText(R.string.shop_cshop_shop_empty_string);
		activity.pageLoadingView.showEmpty();
		activity.contactButton.setVisibility(View.GONE);
	}

	@Override
	public void onError(VolleyError error) {

		super.onError(error);
		activity.shopInfoLoading = false;
		// A network failure replaces the page only when nothing was loaded before; with earlier
		// data a toast is shown instead.
		if (activity.shopData == null) {
			activity.pageLoadingView.showNetworkError();
		} else {
			AppUtils.showToast(R.string.netwrok_error_hint);
		}
	}

	@Override
	protected boolean shouldShowError() {
		return false;
	}
}
