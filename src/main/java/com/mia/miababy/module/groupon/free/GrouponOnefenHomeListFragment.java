/*
 * Hosts the one-fen product list with a banner header, loaded lazily and again on pull or error
 * retry. Every load starts with the banner request; its callback fills the header and only then
 * calls requestProductList. The product callback in turn fills dataList for ProductListAdapter.
 * The loading flag, shared with both callbacks, drops any new request while it is set, and each
 * callback's onStart clears it.
 */
package com.mia.miababy.module.groupon.free;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.dto.GrouponOnefenHomeProductDto;
import com.mia.miababy.model.GrouponOnefenProductInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

/**
 * 0元购商品列表fragment
 */
public class GrouponOnefenHomeListFragment extends BaseFragment implements PageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {

	PageLoadingView pageLoadingView;
	PullToRefreshListView listView;
	GrouponOneFenHeaderView headerView;
	boolean loading;

	/**
	 * GrouponHomeProductCallback replaces its contents, and the adapter reads it directly for its
	 * count and rows.
	 */
	ArrayList<MYData> dataList = new ArrayList<MYData>();
	ProductListAdapter adapter;

	public static GrouponOnefenHomeListFragment newInstance() {
		final GrouponOnefenHomeListFragment fragment = new GrouponOnefenHomeListFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.groupon_order_list_fragment;
	}

	@Override
	public final void initView(View view) {
		this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
		listView = (PullToRefreshListView) view.findViewById(R.id.list);
		// The header is added before setAdapter; GrouponBannerCallback later fills it with banner
		// data.
		headerView = new GrouponOneFenHeaderView(getActivity());
		listView.addHeaderView(headerView);
		// Handing the list to pageLoadingView lets it switch between loading, error and the list
		// itself.
		this.pageLoadingView.setContentView(listView);
		this.pageLoadingView.setOnErrorRefreshClickListener(this);
		this.pageLoadingView.setEmptyText("暂无数据");
		// The loading state stays until the product callback calls showContent.
		this.pageLoadingView.showLoading();
		listView.setPtrEnabled(true);
		adapter = new ProductListAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	public final void initData() {
		listView.setOnRefreshListener(this);
	}

	@Override
	public final void lazyLoad() {
		// The first load goes through the banner, exactly like pull refreshes and error retries.
		requestBanner();
	}

	private void requestBanner() {
		// Drops overlapping requests from lazy load, pull refresh and retry while one is still
		// flagged.
		if (loading) {
			return;
		}
		loading = true;
		GrouponApi.getCentBanner(new GrouponBannerCallback(this));
	}

	@Override
	public void onErrorRefreshClick() {
		this.requestBanner();
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		this.requestBanner();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// headerView is null if initView never ran. Otherwise its notices are stopped so they do
		// not keep running after the fragment is destroyed.
		if (this.headerView != null) {
			this.headerView.stopNotices();
		}
	}

	/**
	 * Static with an explicit fragment so GrouponBannerCallback can call it. Like requestBanner,
	 * it does nothing while loading is set.
	 */
	static void requestProductList(GrouponOnefenHomeListFragment fragment) {
		if (!fragment.loading) {
			fragment.loading = true;
			// The empty parameter array calls the list endpoint with no extra parameters.
			GrouponApi.getHostWithParams("/groupon/centList/", GrouponOnefenHomeProductDto.class, new GrouponHomeProductCallback(fragment), new BaseApi.ApiParam[0]);
		}
	}

	final class ProductListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the product; getView reads dataList itself.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused as they are; each new row is a product item view, and every
			// call rebinds both data and position.
			if (convertView == null) {
				convertView = new GrouponOneFenProductItemView(getContext());
			}

			// The cast relies on dataList holding only entries from cent_item_info_list, which the
			// product callback inserts.
			GrouponOnefenProductInfo data = (GrouponOnefenProductInfo) dataList.get(position);
			((GrouponOneFenProductItemView) convertView).setData(data, position);
			return convertView;
		}
	}
}
