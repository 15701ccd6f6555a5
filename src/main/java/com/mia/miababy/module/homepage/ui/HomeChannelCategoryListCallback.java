/*
 * Feeds the recommend list response to the category fragment and resets its loading, refresh and
 * load-more states when a request starts. On a network error it shows a full-page error if the
 * fragment has no items yet. Otherwise it shows a toast plus a load-more failure, so the existing
 * list stays visible.
 */
package com.mia.miababy.module.homepage.ui;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeRecommendListDTO;
import com.mia.miababy.utils.AppUtils;

final class HomeChannelCategoryListCallback extends ApiCallbacks.ResponseCallback {
	final HomeChannelCategoryFragment fragment;

	HomeChannelCategoryListCallback(HomeChannelCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onData(BaseDTO obj) {
		HomeRecommendListDTO dto = (HomeRecommendListDTO)obj;
		HomeChannelCategoryFragment.onRecommendListLoaded(fragment, dto);
	}

	@Override
	public final void onStart() {
		HomeChannelCategoryFragment.clearLoading(fragment);
		fragment.refreshView.onRefreshComplete();
		fragment.adapter.loadMoreComplete();
	}

	@Override
	public final void onError(VolleyError error) {
		if(fragment.items.isEmpty()) {
			fragment.pageLoadingView.showNetworkError();
		}else {
			AppUtils.showToast(R.string.netwrok_error_hint);
			fragment.adapter.loadMoreFail();
		}
	}

}
