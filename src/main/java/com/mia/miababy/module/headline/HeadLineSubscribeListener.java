/*
 * Handles each page of the subscribed-headline feed for HeadLineSubscribeFragment. A response for
 * page 1 clears the adapter before appending, and later pages append. The fragment's page counter
 * advances after each nonempty page, so the load-more and refresh listeners only need to keep or
 * reset page and then call loadData.
 */
package com.mia.miababy.module.headline;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HeadLineListDto;

final class HeadLineSubscribeListener extends ApiCallbacks.ResponseCallback {

	final HeadLineSubscribeFragment fragment;

	HeadLineSubscribeListener(HeadLineSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onData(BaseDTO res) {
		HeadLineListDto headLineResultDto = (HeadLineListDto) res;
		HeadLineSubscribeListener.super.onData(res);
		// After a refresh page is 1, so that response replaces the old rows even when it brings
		// none.
		if(fragment.page==1){
			fragment.adapter.clearItems();
		}
		if (headLineResultDto.content.headline_list != null
				&& !headLineResultDto.content.headline_list.isEmpty()) {
			fragment.adapter.addItems(headLineResultDto.content.headline_list);
			fragment.page++;
		}
		if (!fragment.adapter.isEmpty()) {
			fragment.pageLoadingView.showContent();
		} else {
			fragment.pageLoadingView.showEmpty();
		}

	}

	@Override
	protected final boolean shouldShowError() {
		return !fragment.adapter.isEmpty();
	}

	@Override
	public final void onStart() {
		super.onStart();
		fragment.listView.refreshComplete();
		// Clears the fragment's isRequesting flag and ends the list's refresh indicator.
		fragment.isRequesting = false;
	}

	/**
	 * With an empty list, the full network-error page takes its place; otherwise the base
	 * callback's alert handling runs and the rows stay.
	 */
	@Override
	public final void onAlert(BaseDTO res) {
		if (fragment.adapter.isEmpty()) {
			fragment.pageLoadingView.showNetworkError();
		}else{
			super.onAlert(res);
		}

	}

	@Override
	public final void onError(VolleyError error) {
		if (fragment.adapter.isEmpty()) {
			fragment.pageLoadingView.showNetworkError();
		}else{
			super.onError(error);
		}
	}
}
