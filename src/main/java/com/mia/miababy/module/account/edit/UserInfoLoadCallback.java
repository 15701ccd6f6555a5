/*
 * Loads the current user for the profile edit screen. The response is cast to UserInfo, its user
 * is stored on the activity and then displayed, and the header's right button is enabled.
 */
package com.mia.miababy.module.account.edit;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;

final class UserInfoLoadCallback extends ApiCallbacks.ResponseCallback {

	final ModifyPersonInfoActivity activity;
	UserInfoLoadCallback(ModifyPersonInfoActivity activity) {
		this.activity = activity;
	}

	public final void onData(BaseDTO baseDTO) {
		UserInfo userInfo = (UserInfo) baseDTO;
		activity.mHeader.getRightButton().setEnabled(true);
		activity.user = userInfo.user;
		ModifyPersonInfoActivity.showUserInfo(activity);
	}

	public final void onStart() {
		// The page content is shown as soon as the request starts.
		activity.pageLoadingView.showContent();
	}

	/**
	 * A server alert and a network error both show the same network-error state.
	 */
	public final void onAlert(BaseDTO baseDTO) {
		activity.pageLoadingView.showNetworkError();
	}

	public final void onError(VolleyError volleyError) {
		activity.pageLoadingView.showNetworkError();
	}
}
