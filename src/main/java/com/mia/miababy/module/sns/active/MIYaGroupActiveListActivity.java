/*
 * Shows a paged list of actives from ActiveApi in a pull-to-refresh list, wrapped by a page
 * loading view that switches between loading, content and empty states. onCreate wires the header,
 * load-more, item clicks and pull-to-refresh, then starts the first load. refresh resets paging
 * and calls loadActives, which sends a 20-item request for the current page. The request callback
 * hands the reply to handleResponse, which fills the adapter and advances the page, and then calls
 * onRequestFinished. The requesting flag allows one request at a time, so any load started while
 * it is set is dropped, not queued.
 */
package com.mia.miababy.module.sns.active;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ActiveApi;
import com.mia.miababy.api.ActiveListRequest;
import com.mia.miababy.dto.ActiveListDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * mia家帖子活动列表页
 */
public class MIYaGroupActiveListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Pull-to-refresh list that hosts the adapter; it is also the content view that the loading
     * view shows and hides.
     */
    PullToRefreshListView refreshListView;
    PageLoadingView loadingView;
    ActiveListAdapter activeAdapter;
    /**
     * Set by loadActives when a request is sent and cleared only by onRequestFinished; while it is
     * set, refresh, load-more and retry do nothing.
     */
    boolean requesting;
    /**
     * Next page to ask for. It starts at 1, goes back to 1 on refresh, and grows only after a
     * reply that has at least one item.
     */
    int page = 1;
    /**
     * Set by handleResponse when the reply has no list or an empty list; it stops loadMore until
     * refresh clears it.
     */
    boolean noMoreData;
    private CommonHeader header;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feed_active_layout);
        this.refreshListView = (PullToRefreshListView) this.findViewById(R.id.refreshListView);
        this.loadingView = (PageLoadingView) this.findViewById(R.id.loadingview);
        loadingView.setContentView(refreshListView);
        loadingView.setEmptyText(R.string.group_empty_tips);
        header = new CommonHeader(this);
        ((ViewGroup)findViewById(R.id.root_layout)).addView(header, 0);
        header.getTitleTextView().setText(R.string.mia_active);
        header.getLeftButton().setOnClickListener(new ActiveListBackListener(this));

        this.refreshListView.setLoadMoreRemainCount(4);
        this.refreshListView.setOnLoadMoreListener(new ActiveListLoadMoreListener(this));
        this.refreshListView.getRefreshableView().setOnItemClickListener(this);
        this.refreshListView.setPtrEnabled(true);
        this.refreshListView.setOnRefreshListener(this);

        this.activeAdapter = new ActiveListAdapter(this);
        this.refreshListView.setAdapter(this.activeAdapter);

        loadingView.subscribeRefreshEvent(this);
        loadingView.showLoading();
        // Passing true makes refresh show the loading state; pull-to-refresh passes false instead.
        refresh(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's adapter item is cast to MYActive and opened as an active detail page.
        ActivityLauncher.openActiveInfo((Context) this, (MYActive) parent.getAdapter().getItem(position));
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.refresh(false);
    }

    @SuppressWarnings("unused")
    public void onEventErrorRefresh() {
        // Retries the current page without resetting page or noMoreData, so an error on page 3
        // asks for page 3 again.
        loadActives();
    }

    private void refresh(boolean isFirstLoading) {
        // A refresh is skipped while a request is still in flight, so its reply keeps the page it
        // was sent for.
        if (this.requesting) {
            return;
        }
        // With page back at 1, handleResponse clears the adapter before adding the reply, so a
        // refresh replaces the list rather than appending to it.
        this.page = 1;
        this.noMoreData = false;
        if (isFirstLoading) {
            this.loadingView.showLoading();
        }

        this.loadActives();
    }

    final void loadActives() {
        if (!this.requesting) {
            this.requesting = true;
            ActiveListRequest request = new ActiveListRequest();
            request.page = page;
            // Page size is fixed at 20 here.
            request.pageSize = 20;
            ActiveApi.getActiveList(request, new ActiveListRequestCallback(this));
        }
    }

    // Called by the load-more listener
    static void loadMore(MIYaGroupActiveListActivity activity) {
        if (!activity.noMoreData) {
            activity.loadActives();
        }
    }

    // Called by the request callback with the server response
    static void handleResponse(MIYaGroupActiveListActivity activity, BaseDTO dto) {
        // A null reply changes nothing: page, noMoreData and the list stay as they were.
        if (dto != null) {
            ActiveListDto listDto = (ActiveListDto) dto;
            // For example, a reply with 20 items leaves noMoreData false, and a reply with an
            // empty or missing list sets it true.
            activity.noMoreData = listDto.content == null || listDto.content.active_list == null || listDto.content.active_list.isEmpty();
            if (listDto.content != null && listDto.content.active_list != null) {
                // page is tested before it is incremented below, so only the reply to the first
                // page clears the old rows.
                if (activity.page == 1) {
                    activity.activeAdapter.clearData();
                }
                if (listDto.content.active_list != null && !listDto.content.active_list.isEmpty()) {
                    activity.loadingView.showContent();
                    activity.activeAdapter.addActivities(listDto.content.active_list);
                }
                if (listDto.content.active_list.size() > 0) {
                    // Example: a first-page reply with 20 items moves page from 1 to 2; an empty
                    // reply leaves page where it is.
                    activity.page++;
                }
                // The empty state shows only when the first page comes back empty; an empty later
                // page just stops load-more through noMoreData.
                if (listDto.content.active_list.size() == 0 && activity.page == 1) {
                    activity.loadingView.showEmpty();
                }
            }
        }
    }

    // Called by the request callback once the request has finished
    static boolean onRequestFinished(MIYaGroupActiveListActivity activity) {
        // Clearing the flag lets the next refresh, load-more or retry send a request; the false
        // result goes back to the callback.
        activity.requesting = false;
        return false;
    }
}
