/*
 * Loads pages of the newest outlets for the owning channel into HomeChannelFragment's list adapter
 * and reports completion to the fragment. Loading more sends the same request as a refresh; the
 * two differ only in the page number taken from getPageIndex. Each completed load sets
 * mOutletDataLoadDone and may reveal the page content.
 */
package com.mia.miababy.fragment;

import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.adapter.DataCallback;
import com.mia.miababy.api.ApiRequester2;
import com.mia.miababy.dto.Outlets;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.model.OutletsTab;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class OutletListLoader extends DataLoader {
	final HomeChannelFragment owner;

	OutletListLoader(HomeChannelFragment owner) {
		this.owner = owner;
	}

	@Override
	public void requestLoadMore(DataCallback callback, String param) {
		// The param argument is not used; the page comes from getPageIndex inside requestRefresh.
		requestRefresh(callback);
	}

	@Override
	public void requestRefresh(DataCallback callback) {
		String channelId = owner.mChannelId;
		// Always asks for the Newest tab, sent as its enum name under "type".
		OutletsTab tab = OutletsTab.Newest;
		int pageIndex = getPageIndex();
		HomeFragment.OutletDelegate delegate = new HomeFragment.OutletDelegate(callback);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("", channelId);
		params.put("page", pageIndex);
		params.put("type", tab.toString());
		ApiRequester2.request("https://api.shop.example/channel/outlet/", Outlets.class, delegate, params);
	}

	@Override
	protected void loadDataDone(ArrayList<? extends MYData> list) {
		// Results that arrive after the fragment has detached are dropped, and the flag stays
		// unset.
		if (owner.getActivity() == null) {
			return;
		}

		owner.mOutletDataLoadDone = true;
		owner.notifyDataSetChangeIfDataLoadDone();
	}

	@Override
	protected void refreshDone(ArrayList<? extends MYData> list) {
		loadDataDone(list);
	}

	@Override
	protected void loadMoreDone(ArrayList<? extends MYData> list) {
		loadDataDone(list);
	}

	@Override
	protected void beforeLoadData() {
		// Puts the whole page into its loading state before each load.
		owner.mPageLoadingView.showLoading();
	}

	@Override
	protected void handleFailure(Throwable error) {
		// The full-page error appears only when both the outlets and the modules are empty.
		// Otherwise a toast is shown and the existing rows stay visible.
		if (isEmpty() && owner.mModules.isEmpty()) {
			owner.mPageLoadingView.showNetworkError();
		} else {
			ToastUtil.show(2131100513);
		}
	}

	@Override
	protected void handleFinish() {
		// Stops the list's pull-to-refresh indicator.
		owner.mListView.onRefreshComplete();
	}

	@Override
	protected void replace(ArrayList<? extends MYData> list) {
		super.replace(list);
		// After a non-empty page replaces the data, a header sub-module is placed at the top. An
		// empty or null page gets no header.
		if (list != null && !list.isEmpty()) {
			this.addDataToHead(new MYHomeSubModule(2130838943));
		}
	}
}
