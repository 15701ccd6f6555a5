/*
 * Applies one page of the supported-user list to GrouponSupportedUserListActivity. On page 1 the
 * users are replaced; on later pages new users are appended and pageIndex advances. It also stamps
 * startTime, stores the share info and shows the group-buy status. Errors and alerts show a
 * full-page network error only while the list is empty; otherwise they go to the base handling.
 */
package com.mia.miababy.module.groupon.home;

import android.os.SystemClock;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponSupportUserListDto;

final class SupportedUserListCallback extends ApiCallbacks.ResponseCallback {

	final GrouponSupportedUserListActivity activity;

	SupportedUserListCallback(GrouponSupportedUserListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onData(BaseDTO baseDTO) {
		GrouponSupportUserListDto dto = (GrouponSupportUserListDto) baseDTO;
		if (dto != null && dto.content != null) {
			if (dto.content.supported_user_list == null || dto.content.supported_user_list.isEmpty()) {
				// hasMore true is the flag SupportedUserLoadMoreListener treats as stop, so an
				// empty page ends load-more.
				activity.hasMore = true;
			} else {
				// pageIndex 1 comes from a refresh, so the old users are dropped before the new
				// page is added.
				if (activity.pageIndex == 1) {
					activity.users.clear();
				}
				activity.users.addAll(dto.content.supported_user_list);
				activity.pageIndex++;
				activity.hasMore = false;
			}
			// elapsedRealtime is later handed to the share dialog as its start time.
			activity.startTime = SystemClock.elapsedRealtime();
			activity.shareInfo = dto.content.share_info;
			activity.showSupportStatus(dto.content.groupon_status, dto.content.title);
		}
		activity.loadingView.showContent();
		activity.showEmptyView(activity.users.isEmpty());
		if (!activity.users.isEmpty()) {
			activity.userAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAlert(BaseDTO baseDto) {
		if (activity.users.isEmpty()) {
			activity.loadingView.showNetworkError();
			return;
		}
		super.onAlert(baseDto);
	}

	@Override
	public void onError(VolleyError error) {
		if (activity.users.isEmpty()) {
			activity.loadingView.showNetworkError();
			return;
		}
		super.onError(error);
	}

	@Override
	public void onStart() {
		// Clears loading and ends the refresh animation before the result is handled.
		super.onStart();
		activity.loading = false;
		activity.listView.refreshComplete();
	}
}
