package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.R;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.Outlets;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

/**
 * Pages of the coming outlets for ComingOutletFragment's list, shown through its loading view.
 */
final class PageRequestListener extends RequestAdapter.ListLoadCallback {

	final ComingOutletFragment fragment;

	PageRequestListener(ComingOutletFragment fragment, byte unused) {
		this.fragment = fragment;
	}

	@Override
	public final void loadData(RequestAdapter.PageRequest pageRequest) {
		HomeApi.requestOutlets("Coming", getPage(), new RequestAdapter.ResponseCallback(pageRequest) {
			@Override
			protected ArrayList parseResponse(BaseDTO dto) {
				Outlets outlets = (Outlets) dto;
				return outlets.content == null ? null : outlets.content.outlets_infos;
			}
		});
	}

	/**
	 * The whole page shows loading only while no rows are shown; a refresh or the next page keeps
	 * the rows.
	 */
	@Override
	protected final void onStartLoading() {
		if (isEmpty()) {
			fragment.loadingView.showLoading();
		}
	}

	/**
	 * With nothing loaded the page shows the network error; with rows shown a toast is enough.
	 */
	@Override
	protected final void showError() {
		if (isEmpty()) {
			fragment.loadingView.showNetworkError();
		} else {
			AppUtils.showToast(R.string.fail_and_retry);
		}
	}

	@Override
	protected final void onRequestFinish() {
		fragment.listView.onRefreshComplete();
		// The list asks for the next page again until the loader has none left.
		fragment.listView.onLoadMoreComplete(isNoMoreData());
	}

	@Override
	protected final void onDataLoaded(ArrayList<? extends MYData> arrayList) {
		// The answer may come after the fragment has left its activity.
		if (fragment.getActivity() == null) {
			return;
		}
		// No rows shows the loading view's empty view with the no-outlet text.
		fragment.loadingView.showContent(!isEmpty());
		fragment.adapter.notifyDataSetChanged();
	}
}
