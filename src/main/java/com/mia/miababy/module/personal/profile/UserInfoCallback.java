/*
 * Loads the shown user into the activity. On data it stores the user, binds the header and
 * refreshes the follow button, and it shows the page content even when the response is null. On
 * error it shows the full-page network error only while no user has been loaded yet, and otherwise
 * a toast. loading is cleared as soon as the request starts.
 */
package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.utils.ToastUtil;

final class UserInfoCallback extends ApiCallbacks.ResponseCallback {

	final UserSpaceActivity activity;

	UserInfoCallback(UserSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO data) {
		UserInfo info = (UserInfo) data;
		if (info != null) {
			activity.user = info.user;
			activity.headerView.bindUser(activity.user);
			activity.updateFollowButton();
		}
		activity.pageLoadingView.showContent();
	}

	@Override
	public final void onStart() {
		super.onStart();
		activity.loading = false;
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		if (activity.user == null) {
			activity.pageLoadingView.showNetworkError();
		} else {
			ToastUtil.show(R.string.netwrok_error_hint);
		}
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}
}
