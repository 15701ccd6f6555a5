/*
 * Lists orders that can still start an after-sales request, loaded in pages of 10 with
 * pull-to-refresh and load-more. recordChannel posts page and iPageSize, and showCanReturnList
 * handles each response. A page of 1 replaces the adapter data, and page only advances when orders
 * came back. For example, 10 orders on page 1 set page to 2, and an empty page 2 sets noMoreData
 * so loadNextPage stops. A refresh made while a request is in flight sets refreshPending. The
 * response is then discarded, and resetRequesting runs the refresh, which starts again at page 1.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.CanReturnListAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.PageRequestParams;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCanReturnListDto;
import com.mia.miababy.network.JsonRequest;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.util.LoadMoreUtil;

import java.util.HashMap;

/**
 * 可申请售后的订单列表页面
 */
public class SalesReturnAutoListActivity extends BaseActivity implements OnRefreshListener<ListView> {

	PullToRefreshListView listView;
	CanReturnListAdapter adapter;
	CommonHeader commonHeader;
	PageLoadingView loadingView;
    private LinearLayout rootLayout;
    /**
     * Holds the next page to request, starting at 1. It is reset to 1 on refresh and on login.
     */
    int page = 1;
    private int pageSize = 10;
    /**
     * Load-more fires when this many rows remain below the visible area.
     */
    private final int loadMoreRemainCount = 4;

    boolean requesting;
    /**
     * Set when a response has no orders. It stops loadNextPage until onRefresh clears it.
     */
    boolean noMoreData;
    /**
     * Set when a refresh arrives during a request. It makes showCanReturnList ignore that
     * request's data, and it makes resetRequesting run the refresh afterwards.
     */
    boolean refreshPending;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the progress layout, which provides the list_view, body_container and
		// loading_page ids used below.
		setContentView(R.layout.return_progress);

		listView = (PullToRefreshListView) findViewById(R.id.list_view);
        rootLayout = (LinearLayout) findViewById(R.id.body_container);
		loadingView = (PageLoadingView) findViewById(R.id.loading_page);
		loadingView.setContentView(listView);
		this.commonHeader = new CommonHeader(this);
		this.rootLayout.addView(this.commonHeader, 0);
		
		listView.setLoadMoreRemainCount(loadMoreRemainCount);
		listView.setOnLoadMoreListener( new CanReturnLoadMoreListener(this) );
		
		this.commonHeader.getLeftButton().setOnClickListener( new CanReturnBackListener(this) );
		this.commonHeader.getRightButton().setVisibility(View.GONE);
		this.commonHeader.getTitleTextView().setText(R.string.can_return_title);
		
		// empty
		View emptyView = this.getLayoutInflater().inflate(R.layout.more_list_empty_item, null);
		final TextView text = (TextView) emptyView.findViewById(R.id.empty_content);
		text.setText(R.string.can_return_empty);
		listView.setEmptyView(emptyView);
		
		listView.setPtrEnabled(true);
		listView.setOnRefreshListener(this);
		adapter = new CanReturnListAdapter(this);
		listView.setAdapter(adapter);
        loadingView.showLoading();
        loadingView.subscribeRefreshEvent(this);
        this.page = 1;
		recordChannel();
	}

	final void recordChannel(){
		if (requesting) return;
		requesting = true;
		
        PageRequestParams params = new PageRequestParams();
        params.page = this.page;
        params.pageSize = this.pageSize;
        ApiCallback callback = new CanReturnListListener(this);
        JsonRequest request = new JsonRequest<>("http://api.shop.example/returns/can_returns/",
                OrderCanReturnListDto.class, callback.getListener(), callback.getErrorListener());
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(params.page));
        map.put("iPageSize", String.valueOf(params.pageSize));
        request.setPostData(GsonUtil.getGson().toJson(map));
        ReturnProductApi.sendRequest(request);
		
	}

	// 还有更多数据时加载下一页
	static void loadNextPage(SalesReturnAutoListActivity activity) {
		// When noMoreData is set, scrolling near the end sends no request.
		if (!activity.noMoreData) {
			activity.recordChannel();
		}
	}

	static void showCanReturnList(SalesReturnAutoListActivity activity, BaseDTO dto) {
		if (dto != null && !activity.refreshPending) {
			OrderCanReturnListDto listDto = (OrderCanReturnListDto) dto;
			// A missing content, a missing list or an empty list all count as the end of the data.
			activity.noMoreData = listDto.content == null || listDto.content.order_lists == null || listDto.content.order_lists.isEmpty();
			if (listDto.content != null) {
				if (activity.page == 1) {
					activity.adapter.clearData();
				}
				activity.adapter.addData(listDto.content.order_lists);
				// An empty page leaves page unchanged, so a later refresh or retry does not skip a
				// page.
				if (listDto.content.order_lists != null && listDto.content.order_lists.size() > 0) {
					activity.page++;
				}
			}
			LoadMoreUtil.updateLoadMoreState(activity.noMoreData, activity.adapter);
		}
	}

	static boolean resetRequesting(SalesReturnAutoListActivity activity) {
		activity.requesting = false;
		if (activity.refreshPending) {
			activity.refreshPending = false;
			// onRefresh ignores its argument, so null is passed. Because requesting was just
			// cleared, the refresh request is sent now.
			activity.onRefresh(null);
		}
		return false;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (requesting) {
            // A refresh during a request runs once that request has finished.
            refreshPending = true;
            return;
        }
        this.page = 1;
        this.noMoreData = false;
        recordChannel();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the existing rows from the adapter data without a new request.
		this.adapter.notifyDataSetChanged();
	}

	public void onEventErrorRefresh(){
		// Retries at the current page rather than resetting to page 1.
		recordChannel();
	}

	public void onEventLogin(Integer code){
		if (code.intValue() == 1000){
			loadingView.showLoading();
			loadingView.subscribeRefreshEvent(this);
            this.page = 1;
            recordChannel();
		}
	}
}
