package com.mia.miababy.module.personal.message;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsListsDto;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

/**
 * One page of the group news: shows it, and after any answer lets the next request go and ends the
 * loading state. A failure with nothing shown yet brings up the retry button.
 */
final class GroupNewsCallback extends ApiCallbacks.ResponseCallback<NewsListsDto> {
	final GroupNewsListFragment fragment;

	GroupNewsCallback(GroupNewsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onData(NewsListsDto dto) {
		finish();
		fragment.retryLayout.setVisibility(View.GONE);
		fragment.onNewsLoaded(dto.content == null || dto.content.lists == null ? new ArrayList() : dto.content.lists);
	}

	@Override
	public final void onAlert(BaseDTO result) {
		super.onAlert(result);
		finish();
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		finish();
		if (fragment.adapter.getItems().isEmpty()) {
			fragment.retryLayout.setVisibility(View.VISIBLE);
		}
	}

	private void finish() {
		fragment.loading = false;
		if (fragment.getActivity() != null) {
			((BaseActivity) fragment.getActivity()).dismissProgressLoading();
			fragment.listView.onRefreshComplete();
		}
	}
}
