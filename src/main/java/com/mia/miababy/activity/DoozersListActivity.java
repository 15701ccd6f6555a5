/*
 * Shows a paged, pull-to-refresh list of doozer entries. onCreate wires the list, title header and
 * loading view, then recordChannel requests page pageIndex; onDataLoaded merges each reply into
 * the adapter, resetLoading clears the in-flight flag, and loadMore or onRefresh start the next
 * request. The loading and noMoreData flags, together with pageIndex, keep requests one at a time
 * and in page order.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DoozersAdapter;
import com.mia.miababy.api.DoozerListRequest;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.DoozersListDto;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.ToastUtil;

public class DoozersListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	DoozersAdapter adapter;
	PullToRefreshListView listView;
	PageLoadingView loadingView;

	/**
	 * Next page to request, starting at 1; a reply while this is 1 replaces the adapter's data
	 * instead of appending.
	 */
	int pageIndex = 1;
	private int pageSize = 20;
	private final int loadMoreRemainCount = 4;

	/**
	 * True while a request is out; recordChannel drops new calls until resetLoading sets it back
	 * to false.
	 */
	boolean loading;
	boolean noMoreData;
	CommonHeader titleHeader;
	private LinearLayout headerContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_doozers_main);

		listView = (PullToRefreshListView) findViewById(R.id.doozers_main_listview);
		loadingView = (PageLoadingView) findViewById(R.id.loadingview);
		loadingView.setContentView(listView);
		headerContainer = (LinearLayout) findViewById(R.id.header_container);
		titleHeader = new CommonHeader(this);
		headerContainer.addView(titleHeader, 0);

		titleHeader.getRightButton().setVisibility(View.GONE);
		titleHeader.getTitleTextView().setText(R.string.fama_doozers_channel);
		listView.setPtrEnabled(true);
		listView.setLoadMoreRemainCount(loadMoreRemainCount);

		titleHeader.getLeftButton().setOnClickListener(new DoozersBackClickListener(this));

		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(new DoozersLoadMoreListener(this));

		adapter = new DoozersAdapter(this);
		listView.setAdapter(adapter);

		loadingView.subscribeRefreshEvent(this);

		pageIndex = 1;
		loadingView.showLoading();
		recordChannel();
	}

	final void recordChannel() {
		// 刷新和加载时，都需要判断是否有其他请求，如果有，就舍弃此次请求
		if (loading == true)
			return;
		loading = true;
		DoozerListRequest request = new DoozerListRequest();
		request.page = this.pageIndex;
		request.count = this.pageSize;
		request.useType = GroupApi.DarenUseType.normal.name();
		GroupApi.getDoozerList(request, new DoozersRequestCallback(this));
	}

	/**
	 * Sends nothing once an earlier reply came back empty, so reaching the end stops asking for
	 * pages.
	 */
	static void loadMore(DoozersListActivity activity) {
		if (!activity.noMoreData) {
			activity.recordChannel();
		}
	}

	static void onDataLoaded(DoozersListActivity activity, BaseDTO dto) {
		if (dto != null) {
			DoozersListDto listDto = (DoozersListDto) dto;
			// A missing content block, a null list or an empty list all mark the end of data.
			activity.noMoreData = listDto.content == null || listDto.content.doozer_info == null
					|| listDto.content.doozer_info.isEmpty();
			if (listDto.content != null && listDto.content.doozer_info != null) {
				if (activity.pageIndex == 1) {
					activity.adapter.clearData();
				}
				activity.adapter.addData(listDto.content.doozer_info);
				// The page advances only when items came back: page 1 with 20 items moves
				// pageIndex to 2, while an empty reply leaves it at 1.
				if (listDto.content.doozer_info.size() > 0) {
					activity.pageIndex++;
				}
			}
			// pageIndex is still 1 here only when the first page held no items, so the empty state
			// appears just for an empty first load.
			if (activity.pageIndex == 1 && activity.adapter.isEmpty()) {
				activity.loadingView.showEmpty();
			}
			ToastUtil.updateFooter(activity.noMoreData, activity.adapter);
		}
	}

	/**
	 * Always returns false after clearing the flag, so a later recordChannel can send again.
	 */
	static boolean resetLoading(DoozersListActivity activity) {
		activity.loading = false;
		return false;
	}

	public void onEventErrorRefresh() {
		recordChannel();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting the page and the end flag makes the next reply replace the list from page 1.
		this.pageIndex = 1;
		this.noMoreData = false;
		recordChannel();
	}
}
