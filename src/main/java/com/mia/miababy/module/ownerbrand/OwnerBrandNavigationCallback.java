package com.mia.miababy.module.ownerbrand;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OwnerBrandNavDTO;
import com.mia.miababy.utils.AppUtils;

/**
 * Fills in share info and tabs once the navigation data arrives.
 */
final class OwnerBrandNavigationCallback extends ApiCallbacks.ResponseCallback {
	final OwnerBrandActivity activity;

	OwnerBrandNavigationCallback(final OwnerBrandActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO data) {
		OwnerBrandNavDTO navDTO = (OwnerBrandNavDTO)data;

		activity.mPageLoadingView.showContent();
		activity.shareInfo = navDTO.content.nav_share;
		// The share button appears only when the response includes share info.
		activity.mCommonHeader.getRightButton().setVisibility(activity.shareInfo == null ? View.GONE : View.VISIBLE);
		OwnerBrandActivity.onNavigationLoaded(activity, navDTO.content.nav_info);
	}

	@Override
	public final void onError(VolleyError error) {
		// A full-page error shows only when no tabs are loaded yet. Otherwise a toast appears and
		// the existing tabs stay.
		if(activity.navigationInfos.isEmpty()) {
			activity.mPageLoadingView.showNetworkError();
		} else {
			AppUtils.showToast(R.string.netwrok_error_hint);
		}
	}

	@Override
	public final void onAlert(BaseDTO data) {
		// Alerts take the same path as network errors.
		this.onError(null);
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}
}
