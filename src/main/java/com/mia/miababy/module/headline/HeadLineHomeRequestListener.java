/*
 * Handles one page of the home headline feed for HeadLineHomeFragment, reading and advancing the
 * fragment's page counter. It switches the fragment's loading view between the content, empty and
 * network-error states. Page 1 replaces the adapter's rows and shows the new count in the refresh
 * title, while later pages append. On failure the full error page appears only when nothing is
 * listed yet.
 */
package com.mia.miababy.module.headline;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HeadLineListDto;

final class HeadLineHomeRequestListener extends ApiCallbacks.ResponseCallback {

	final HeadLineHomeFragment fragment;

	HeadLineHomeRequestListener(HeadLineHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onData(BaseDTO data) {
		HeadLineListDto headLineResultDto = (HeadLineListDto) data;
		HeadLineHomeRequestListener.super.onData(data);

		if (headLineResultDto.content.headline_list != null
				&& !headLineResultDto.content.headline_list.isEmpty()) {
			// The count shown is the number of rows in this response; for example, a first page of
			// 20 rows shows 20.
			if (fragment.page == 1) {
				fragment.refreshTitleView.setUpdateNum(headLineResultDto.content.headline_list.size());
			}
			// The flag is true on page 1, so a refresh replaces the list rather than extending it.
			fragment.adapter.appendHeadlines(headLineResultDto.content.headline_list, fragment.page == 1);
			// The page only advances after a nonempty page, so after an empty response the next
			// request asks for the same page number again.
			fragment.page++;
		}

		if (!fragment.adapter.isEmpty()) {
			fragment.pageLoadingView.showContent();
		} else {
			fragment.pageLoadingView.showEmpty();
		}

	}

	/**
	 * Lets the base callback's error display run only when rows are already listed.
	 */
	@Override
	protected final boolean shouldShowError() {
		return !fragment.adapter.isEmpty();
	}

	@Override
	public final void onStart() {
		super.onStart();
		fragment.listView.refreshComplete();
		// Ends the list's refresh indicator and resets the fragment's loading flag.
		fragment.loading = false;
	}

	@Override
	public final void onAlert(BaseDTO res) {
		if (fragment.adapter.isEmpty()) {
			fragment.pageLoadingView.showNetworkError();
		} else {
			// When rows are already listed, the page stays visible and the title view is given -1
			// instead of the error page.
			fragment.refreshTitleView.setUpdateNum(-1);
		}
	}

	@Override
	public final void onError(VolleyError error) {
		if (fragment.adapter.isEmpty()) {
			fragment.pageLoadingView.showNetworkError();
		} else {
			fragment.refreshTitleView.setUpdateNum(-1);
		}
	}
}
