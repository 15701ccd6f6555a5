/*
 * Applies a page of the user's trials to MyTrialListFragment. Page 1 replaces the list and later
 * pages append to it. An empty or missing page sets noMoreData, and a page with items advances
 * pageNumber. onStart clears isLoading and ends the pull-to-refresh. Data that arrives while
 * needsReload is set is dropped.
 */
package com.mia.miababy.module.trial.mytrial;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TrialMyTrialDto;
import com.mia.miababy.model.TrialItem;

import java.util.ArrayList;

final class MyTrialListCallback extends ApiCallbacks.ResponseCallback {
	final MyTrialListFragment fragment;

	MyTrialListCallback(MyTrialListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onData(BaseDTO dto) {
		TrialMyTrialDto listDto = (TrialMyTrialDto) dto;
		super.onData(listDto);
		// needsReload means a reload for a changed trial kind is waiting, so this response belongs
		// to the earlier query and is discarded.
		if (fragment.needsReload) return;
		if (fragment.pageNumber == 1) {
			fragment.trialItems.clear();
		}
		ArrayList<TrialItem> trialItems = listDto.content.trial_list;
		if (trialItems == null || trialItems.isEmpty()) {
			fragment.noMoreData = true;
		} else {
			fragment.trialItems.addAll(trialItems);
			fragment.pageNumber++;
			fragment.noMoreData = false;
		}
		// Example: page 1 comes back empty, so the cleared list stays empty and the empty view is
		// shown instead of content.
		if (fragment.trialItems.isEmpty()) {
			fragment.pageLoadingView.showEmpty();
			return;
		}
		fragment.listAdapter.notifyDataSetChanged();
		fragment.pageLoadingView.showContent();
	}

	@Override
	public final void onError(VolleyError error) {
		// The full-page error is used only when nothing is listed yet; with items already shown,
		// the base callback reports the error and the list stays.
		if (fragment.trialItems.isEmpty()) {
			fragment.pageLoadingView.showNetworkError();
		} else {
			super.onError(error);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		fragment.isLoading = false;
		fragment.refreshView.onRefreshComplete();
		if (!fragment.needsReload) {
			if (fragment.trialItems.isEmpty()) {
				fragment.pageLoadingView.showEmpty();
			}
		}
	}
}
