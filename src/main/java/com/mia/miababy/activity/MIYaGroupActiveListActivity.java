/*
 * Shows a paged, pull-to-refreshable list of group activities. recordChannel requests one page of
 * 20 from ActiveApi, onActiveListLoaded appends the results and advances the page counter, and
 * resetLoading clears the in-flight flag. Load-more, pull-to-refresh and error retry share
 * isLoading, page and noMoreData. As a result only one request runs at a time, and a refresh
 * restarts from page 1. Tapping a row opens that activity through ActivityNavigator.
 */
package com.mia.miababy.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.ActiveListAdapter;
import com.mia.miababy.api.ActiveApi;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.PageRequestParams;
import com.mia.miababy.dto.ActiveListDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.network.ApiRequest;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.GsonUtil;

import java.util.HashMap;

public class MIYaGroupActiveListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ListView>{
	PullToRefreshListView listView;
	ActiveListAdapter adapter;
	PageLoadingView loadingView;
	
	/**
	 * isLoading stays true from the moment a request is sent until resetLoading clears it. page is
	 * the next page to request, starting at 1. noMoreData blocks load-more after an empty or
	 * missing list.
	 */
	boolean isLoading;
	int page = 1;
	boolean noMoreData;
	
	private CommonHeader commonHeader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_miyagroup_active_list);

		this.listView = (PullToRefreshListView) this.findViewById(R.id.ptr_list_view);
		this.loadingView = (PageLoadingView) this.findViewById(R.id.loading_view);
		this.loadingView.setContentView(this.listView);
		this.loadingView.setEmptyText(R.string.active_empty_tip);
		this.commonHeader = new CommonHeader(this);
		((ViewGroup) findViewById(R.id.root)).addView(commonHeader, 0);
		this.commonHeader.getTitleTextView().setText(R.string.mia_miyagroup_active_title);
		this.commonHeader.getLeftButton().setOnClickListener(new ActiveListBackClickListener(this));
		
		this.listView.setLoadMoreRemainCount(4);
		this.listView.setOnLoadMoreListener(new ActiveListLoadMoreListener(this));
		this.listView.getRefreshableView().setOnItemClickListener(this);
		this.listView.setPtrEnabled(true);
		this.listView.setOnRefreshListener(this);
		this.adapter = new ActiveListAdapter(this);
		this.listView.setAdapter(this.adapter);
		
		this.loadingView.subscribeRefreshEvent(this);
		this.loadingView.showLoading();
		// The first load is a full refresh, with the loading view already showing.
		this.refresh(true);
	}
	
	final void recordChannel() {
		// A call made while a request is pending returns at once, so no page is requested twice.
		if (this.isLoading) {
			return;
		}
		this.isLoading = true;
		
		PageRequestParams params = new PageRequestParams();
		params.page = page;
		params.count = 20;
		Class cls = ActiveListDto.class;
		ApiCallback callback = new ActiveListCallback(this);
		ApiRequest request = new ApiRequest<>("http://api.shop.example/active/lists/", cls,
				callback.getListener(), callback.getErrorListener());
		HashMap<String, String> map = new HashMap<>();
		map.put("page", String.valueOf(params.page));
		map.put("count", String.valueOf(params.count));
		request.setJsonBody(GsonUtil.getGson().toJson(map));
		// page is not changed here; it advances only when a non-empty reply reaches
		// onActiveListLoaded.
		ActiveApi.addRequest(request);
	}

	static void loadMoreIfNeeded(MIYaGroupActiveListActivity activity) {
		// Load-more stops once a reply came back empty, until a refresh clears noMoreData.
		if (!activity.noMoreData) {
			activity.recordChannel();
		}
	}

	static void onActiveListLoaded(MIYaGroupActiveListActivity activity, BaseDTO dto) {
		if (dto != null) {
			ActiveListDto listDto = (ActiveListDto) dto;
			// Example: a 20-item reply on page 1 clears the adapter, adds the items, shows the
			// content and sets page to 2. A later empty reply sets noMoreData and leaves page at
			// 2. An empty reply on page 1 clears the adapter and shows the empty view.
			activity.noMoreData = listDto.content == null || listDto.content.active_list == null
					|| listDto.content.active_list.isEmpty();
			// If content or the list is null, only noMoreData is set; the adapter, page and
			// loading view stay as they were.
			if (listDto.content != null && listDto.content.active_list != null) {
				if (activity.page == 1) {
					activity.adapter.clear();
				}
				if (listDto.content.active_list != null && !listDto.content.active_list.isEmpty()) {
					activity.loadingView.showContent();
					activity.adapter.addData(listDto.content.active_list);
				}
				if (listDto.content.active_list.size() > 0) {
					activity.page++;
				}
				if (listDto.content.active_list.size() == 0 && activity.page == 1) {
					activity.loadingView.showEmpty();
				}
			}
		}
	}
	
	private void refresh(boolean showLoading){
		// A refresh is skipped while a request is still in flight, so its reply keeps the page it
		// was sent for.
		if (this.isLoading) {
			return;
		}
		// Resetting page to 1 makes the next reply clear the adapter before adding, and clearing
		// noMoreData re-enables load-more.
		this.page = 1;
		this.noMoreData = false;
		if(showLoading){
			this.loadingView.showLoading();
		}
		this.recordChannel();
	}

	static boolean resetLoading(MIYaGroupActiveListActivity activity) {
		// Clears the in-flight flag so the next load can start; the return value is always false.
		activity.isLoading = false;
		return false;
	}
	
	/**
	 * An error retry re-requests the current page without resetting it, so the list continues from
	 * the failed page.
	 */
	public void onEventErrorRefresh() {
		this.recordChannel();
	}

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.refresh(false);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read from the adapter attached to the clicked list, so that adapter
		// interprets the position.
		MYActive active = (MYActive) parent.getAdapter().getItem(position);
		ActivityNavigator.startActiveActivity((Context) this, active);
	}
}
