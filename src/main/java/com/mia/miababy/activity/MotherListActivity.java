/*
 * Shows a paged, pull-to-refresh list of entries. recordChannel sends a request for page pageIndex
 * with a page size of 20. onListLoaded and resetRequesting are package-level hooks for the
 * separate callback and listener classes, and they share pageIndex, requesting, noMoreData and
 * currentRequest with this activity. Load-more goes through onLoadMore, and pull-to-refresh goes
 * through onRefresh, which resets paging to page 1.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.MotherListAdapter;
import com.mia.miababy.api.ActiveApi;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.PageRequestParams;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MotherListDto;
import com.mia.miababy.network.GsonRequest;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.GsonUtil;

import java.util.HashMap;

@ActivityMarker
public class MotherListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>{
	
	/**
	 * Next page to request, starting at 1. onListLoaded advances it only when a page returns at
	 * least one item.
	 */
	int pageIndex = 1;
	private int pageSize = 20;
	
	PageLoadingView loadingView;
	/**
	 * Load-more fires when this many rows remain below the visible ones.
	 */
	private final int loadMoreRemainCount = 4;
	
	private LinearLayout headerContainer;
	CommonHeader header;
	PullToRefreshListView listView;
	MotherListAdapter adapter;
	
	/**
	 * requesting blocks overlapping requests. noMoreData stops onLoadMore once a page comes back
	 * empty.
	 */
	boolean requesting;
	boolean noMoreData;
	private GsonRequest currentRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903296);
		this.listView = (PullToRefreshListView) findViewById(R.id.motherlist_listview);
		this.loadingView = (PageLoadingView) findViewById(R.id.loadingview);
		this.loadingView.setContentView(this.listView);
		
		this.headerContainer = (LinearLayout) findViewById(R.id.motherlist_header_container);
		this.header = new CommonHeader(this);
		this.headerContainer.addView(this.header, 0);
		this.listView.setLoadMoreRemainCount(this.loadMoreRemainCount);
		this.listView.setOnLoadMoreListener(new MotherListLoadMoreListener(this));
		
		this.header.getLeftButton().setOnClickListener(new MotherListBackClickListener(this));
		this.header.getRightButton().setVisibility(View.GONE);
		this.header.getTitleTextView().setText(2131100453);
		this.listView.setPtrEnabled(true);
		this.listView.setOnRefreshListener(this);
		
		this.adapter = new MotherListAdapter(this);
		this.listView.setAdapter(this.adapter);

		this.listView.getRefreshableView().setOnItemClickListener(new MotherListItemClickListener(this));

		this.loadingView.subscribeRefreshEvent(this);
		this.pageIndex = 1;
		this.loadingView.showLoading();
		this.recordChannel();
	}
	
	final void recordChannel() {
		// Only one request runs at a time. The flag is cleared through resetRequesting, which
		// the callback is expected to call, or when a refresh cancels the running request.
		if (!this.requesting) {
			this.requesting = true;
			PageRequestParams params = new PageRequestParams();
			params.page = pageIndex;
			params.count = pageSize;
			
			ApiCallback callback = new MotherListCallback(this);
			GsonRequest request = new GsonRequest<>("http://api.shop.example/active/motherlist/", MotherListDto.class,
					callback.getListener(), callback.getErrorListener());
			// The body is a JSON object with page and count as strings, for example page "2" and
			// count "20".
			HashMap<String, String> map = new HashMap<>();
			map.put("page", String.valueOf(params.page));
			map.put("count", String.valueOf(params.count));
			request.setRequestBody(GsonUtil.getGson().toJson(map));
			// Kept so onRefresh can cancel a request that is still running.
			this.currentRequest = request;
			ActiveApi.sendRequest(request);
		}
	}
	
	static void onLoadMore(MotherListActivity activity) {
		if (!activity.noMoreData) {
			activity.recordChannel();
		}
	}
	
	/**
	 * noMoreData is set when the content or its list is null or empty. Page 1 clears the adapter
	 * first, so a refresh replaces rows. For example, a page-1 reply with 20 items moves pageIndex
	 * to 2, and an empty page-3 reply sets noMoreData and leaves pageIndex at 3. A null dto
	 * changes nothing.
	 */
	static void onListLoaded(MotherListActivity activity, BaseDTO dto) {
		if (dto != null) {
			MotherListDto motherList = (MotherListDto) dto;
			activity.noMoreData = motherList.content == null || motherList.content.mother_info == null || motherList.content.mother_info.isEmpty();
			if (motherList.content != null && motherList.content.mother_info != null) {
				if (activity.pageIndex == 1) {
					activity.adapter.clearData();
				}
				activity.adapter.addData(motherList.content.mother_info);
				if (motherList.content.mother_info.size() > 0) {
					activity.pageIndex++;
				}
			}
			if (activity.pageIndex == 1 && activity.adapter.isEmpty()) {
				activity.loadingView.showEmpty();
			}
		}
	}
	
	/**
	 * Only clears the in-flight flag; the return value is always false.
	 */
	static boolean resetRequesting(MotherListActivity activity) {
		activity.requesting = false;
		return false;
	}

	/**
	 * Retries from the loading view's error state using the current pageIndex.
	 */
	public void onEventErrorRefresh() {
		this.recordChannel();
	}

	/* (non-Javadoc)
	 * @see com.mia.miababy.uiwidget.ptr.PullToRefreshBase.OnRefreshListener#onRefresh(com.mia.miababy.uiwidget.ptr.PullToRefreshBase)
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resets paging before the request. If a request is already running, it is cancelled
		// so that its response is not taken as page 1.
		if (this.requesting && this.currentRequest != null) {
			this.currentRequest.cancel();
			this.requesting = false;
		}
		this.pageIndex = 1;
		this.noMoreData = false;
		this.recordChannel();
	}
	
}
