/*
 * Shows a paged list of doozers from GroupApi, requested with the normal use type, in a
 * pull-to-refresh list inside a page loading view. onCreate wires the header, load-more and
 * pull-to-refresh and sends the first request. onRefresh resets paging, and loadDoozers sends a
 * request for the current page. The request callback passes the reply to handleResponse, which
 * fills the adapter and advances the page, and then calls onRequestFinished. The requesting flag
 * keeps one request in flight; loads asked for while it is set are dropped.
 */
package com.mia.miababy.module.sns.old;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.DoozersListRequest;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.DoozersListDto;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.ToastUtils;

/**
 * 达人列表
 */
public class DoozersListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	PullToRefreshListView refreshListView;
	PageLoadingView loadingView;
	DoozersAdapter doozerAdapter;
	private LinearLayout container;
    CommonHeader header;

    /**
     * Next page to request. It goes back to 1 on refresh and grows only after a reply that has at
     * least one doozer.
     */
    int page = 1;
    private int pageSize = 20;
    private final int loadMoreRemainCount = 4;
    /**
     * True from the moment loadDoozers sends a request until onRequestFinished clears it.
     */
    boolean requesting;
    /**
     * Set when a reply has no list or an empty list; loadMore is ignored until onRefresh clears
     * it.
     */
    boolean noMoreData;
		
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
        this.setContentView(R.layout.activity_feed_active_layout);

		this.refreshListView = (PullToRefreshListView) this.findViewById(R.id.refreshListView);
		this.loadingView = (PageLoadingView) this.findViewById(R.id.loadingview);
		this.loadingView.setContentView(this.refreshListView);

        this.container = (LinearLayout) this.findViewById(R.id.root_layout);
        this.header = new CommonHeader(this);
        this.container.addView(this.header, 0);

        this.refreshListView.setLoadMoreRemainCount(4);
        this.refreshListView.setOnLoadMoreListener(new DoozersLoadMoreListener(this));
        this.header.getLeftButton().setOnClickListener(new DoozersBackListener(this));
        this.header.getRightButton().setVisibility(View.GONE);
        this.header.getTitleTextView().setText(R.string.miya_daren);
		this.refreshListView.setPtrEnabled(true);
		this.refreshListView.setOnRefreshListener(this);
		this.doozerAdapter = new DoozersAdapter(this);
		this.refreshListView.setAdapter(doozerAdapter);

        this.loadingView.subscribeRefreshEvent(this);

        this.page = 1;
        this.loadingView.showLoading();
        this.loadDoozers();
	}

    @SuppressWarnings("unused")
    public void onEventErrorRefresh() {
        // Retries the current page; page and noMoreData are not reset.
        this.loadDoozers();
    }


	@Override
	public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase){
        // A pull-to-refresh during a running request is ignored, so the reply still matches the
        // page it was sent for.
        if (this.requesting) {
            return;
        }
        this.page = 1;
        this.noMoreData = false;
		this.loadDoozers();
	}

    final void loadDoozers(){
        if(!this.requesting){
            this.requesting = true;
            DoozersListRequest request = new DoozersListRequest();
            request.page = this.page;
            request.pageSize = this.pageSize;
            // Every request uses the normal use type from GroupApi.DarenUseType.
            request.useType = GroupApi.DarenUseType.normal.name();
            GroupApi.getDoozerList(request, new DoozersRequestCallback(this));
        }
    }

    // Called by the load-more listener
    static void loadMore(DoozersListActivity activity) {
        if (!activity.noMoreData) {
            activity.loadDoozers();
        }
    }

    // Called by the request callback with the server response
    static void handleResponse(DoozersListActivity activity, BaseDTO dto) {
        if (dto != null) {
            DoozersListDto listDto = (DoozersListDto) dto;
            // Example: 20 doozers leave noMoreData false; an empty or missing list sets it true.
            activity.noMoreData = listDto.content == null || listDto.content.doozer_info == null || listDto.content.doozer_info.isEmpty();
            if (listDto.content != null && listDto.content.doozer_info != null) {
                // Checked before page is incremented, so only the first-page reply clears the old
                // rows.
                if (activity.page == 1) {
                    activity.doozerAdapter.clearData();
                }
                // Unlike the actives list, the reply list is appended even when it is empty.
                activity.doozerAdapter.addData(listDto.content.doozer_info);
                if (listDto.content.doozer_info.size() > 0) {
                    activity.page++;
                }
            }
            // The empty state shows only on page 1 with an empty adapter. Example: a first-page
            // reply with 0 items clears the adapter, keeps page at 1, and shows empty.
            if (activity.page == 1 && activity.doozerAdapter.isEmpty()) {
                activity.loadingView.showEmpty();
            }
            // Runs after every non-null reply, with the current noMoreData and adapter.
            ToastUtils.showNoMoreData(activity.noMoreData, activity.doozerAdapter);
        }
    }

    // Called by the request callback once the request has finished
    static boolean onRequestFinished(DoozersListActivity activity) {
        // Lets the next refresh, load-more or retry send a request; false is returned to the
        // callback.
        activity.requesting = false;
        return false;
    }
}
