/*
 * Screen that shows a paged, pull-to-refresh list of mother entries, fetched 20 at a time through
 * ActiveApi.getMotherList, under a CommonHeader with a back button and a title. onCreate wires the
 * views, listeners and adapter, then requests page 1 at once. Paging follows the page, noData and
 * requesting fields, with requestMotherList as the only sender and static helpers that update
 * state from outside.
 */
package com.mia.miababy.module.sns.old;

import com.mia.analytics.annotation.PageTrack;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ActiveApi;
import com.mia.miababy.api.ActiveListRequest;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MotherListDto;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;

/**
 * 更多辣妈
 */
@PageTrack
public class MotherListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>{

	PullToRefreshListView listView;
	MotherListAdapter adapter;
	PageLoadingView loadingView;
	private final int mode = 4;

	/**当前页**/
	int page = 1;

	/**是否正在请求**/
	boolean requesting = false;

	/**是否已经加载完所有数据**/
	boolean noData = false;

	private int pageSize = 20;

	private LinearLayout headerContainer;

	CommonHeader header;

	/**未加载完时加载下一页**/
	static void loadMoreIfNeeded(MotherListActivity activity) {
		// noData stops paging after an empty reply, and requestMotherList also drops calls made
		// while a request is in flight.
		if (!activity.noData) {
			activity.requestMotherList();
		}
	}

	/**处理辣妈列表返回数据**/
	static void handleResponse(MotherListActivity activity, BaseDTO dto) {
		// A null reply leaves paging and the list unchanged.
		if (dto != null) {
			MotherListDto motherList = (MotherListDto) dto;
			activity.noData = motherList.content == null || motherList.content.mother_info == null || motherList.content.mother_info.isEmpty();
			// A present list, even an empty one, is handled: page 1 clears the adapter first, and
			// page advances only when entries came back.
			if (motherList.content != null && motherList.content.mother_info != null) {
				if (activity.page == 1) {
					activity.adapter.clearData();
				}
				activity.adapter.addData(motherList.content.mother_info);
				if (motherList.content.mother_info.size() > 0) {
					activity.page++;
				}
			}
			// page is still 1 here only when the first page added nothing, since a non-empty first
			// reply moves it to 2. For example, a first reply with 0 entries clears the adapter
			// and shows the empty view.
			if (activity.page == 1 && activity.adapter.isEmpty()) {
				activity.loadingView.showEmpty();
			}
		}
	}

	static boolean resetRequesting(MotherListActivity activity) {
		// Clears the in-flight flag; it always returns false.
		activity.requesting = false;
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the feed layout; its header_container holds the CommonHeader at index 0.
		this.setContentView(R.layout.miya_group_attention_fragment);

		listView = (PullToRefreshListView) findViewById(R.id.listview);
		loadingView = (PageLoadingView) findViewById(R.id.page_loading_view);
		loadingView.setContentView(listView);
		headerContainer = (LinearLayout) findViewById(R.id.header_container);
		header = new CommonHeader(this);
		headerContainer.addView(header, 0);

		listView.setLoadMoreRemainCount(4);
		listView.setOnLoadMoreListener(new MotherListLoadMoreListener(this));
		// The left button gets a back listener, the right button is hidden and the title is set.
		header.getLeftButton().setOnClickListener(new BackClickListener(this));
		header.getRightButton().setVisibility(View.GONE);
		header.getTitleTextView().setText(R.string.group_mother_title);
		listView.setPtrEnabled(true);
		listView.setOnRefreshListener(this);
		adapter = new MotherListAdapter(this);
		listView.setAdapter(adapter);
		listView.getRefreshableView().setOnItemClickListener(new MotherItemClickListener(this));
		loadingView.subscribeRefreshEvent(this);

		// page is set to 1 before the loading view is shown and the first request is sent.
		page = 1;
		loadingView.showLoading();
		this.requestMotherList();
	}

	final void requestMotherList() {
		// Single-flight guard: requesting stays true until resetRequesting runs.
		if (requesting) {
			return;
		}
		requesting = true;
		ActiveListRequest request = new ActiveListRequest();
		request.page = page;
		request.pageSize = pageSize;
		ActiveApi.getMotherList(request, new MotherListCallback(this));
	}

	public void onEventErrorRefresh() {
		// Retries at the current page without resetting paging.
		this.requestMotherList();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A refresh is skipped while a request is still in flight, so its reply keeps the page it
		// was sent for; that reply ends the refresh.
		if (requesting) {
			return;
		}
		page = 1;
		noData = false;
		this.requestMotherList();
	}
}
