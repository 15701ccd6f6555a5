/*
 * Fills HeadLineSubscribeActivity's user list from a UserListDto response. It shows the empty view
 * when no users arrive and the network-error view on an alert.
 */
package com.mia.miababy.module.headline;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserListDto;

final class HeadLineSubscribeActivityListener extends ApiCallbacks.ResponseCallback {

	final HeadLineSubscribeActivity activity;

	HeadLineSubscribeActivityListener(HeadLineSubscribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO data) {
		UserListDto userListDto = (UserListDto) data;
		UserListDto.UserListContent content = userListDto.content;
		if (content != null) {
			// The old list object is cleared in place before it is replaced. When user_list is
			// null, users stays as that emptied list and the empty view is shown.
			activity.users.clear();
			if (content.user_list != null) {
				activity.users = content.user_list;
			}
			if (activity.users == null || activity.users.isEmpty()) {
				activity.loadingView.showEmpty();
			} else {
				// The adapter is told to refresh only when there are users; an empty result
				// switches to the empty view instead.
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			activity.loadingView.showEmpty();
		}

	}

	@Override
	public final void onAlert(BaseDTO res) {
		activity.loadingView.showNetworkError();
	}

	@Override
	public final void onStart() {
		// Shows content first; onData may then switch to the empty view.
		activity.loadingView.showContent();
	}
}
