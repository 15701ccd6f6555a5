/*
 * Shows a paged list with pull to refresh, load more, a back-to-top button and an automatic
 * refresh after a long pause. initView shows the loading state, and initData registers the click,
 * refresh, load-more, error-refresh and scroll listeners. lazyLoad builds a RequestAdapter from a
 * PageRequestListener and a RefreshRequestListener, both holding this fragment, and loads the
 * first page. refreshData sends a pull to refresh to adapter.refresh and every other reload to
 * adapter.loadData. onPause records the time and onResume starts a refresh once at least five
 * minutes have passed.
 */
package com.mia.miababy.module.homepage.ui;

import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;

public class ComingOutletFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView> {

    View backToTop;
    PullToRefreshListView listView;
    PageLoadingView loadingView;
    RequestAdapter adapter;

    /**
     * Does nothing before lazyLoad creates the adapter; errors thrown by the adapter are
     * logged and ignored.
     */
    private void refreshData(boolean pullToRefresh) {
        try {
            if (this.adapter != null) {
                if (pullToRefresh) {
                    this.adapter.refresh();
                } else {
                    this.adapter.loadData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final int getLayoutResId() {
        return R.layout.coming_outlet_fragment;
    }

    @Override
    public final void initView(View rootView) {
        this.loadingView = (PageLoadingView) rootView.findViewById(R.id.loadingView);
        this.listView = (PullToRefreshListView) rootView.findViewById(R.id.list_view);
        this.backToTop = rootView.findViewById(R.id.backToTop);

        this.loadingView.setContentView(this.listView);
        this.loadingView.setEmptyText(R.string.no_outlet_tips);

        // The list reuses the loading view's empty view, so an empty result shows the no-outlet
        // text set above.
        this.listView.setEmptyView(this.loadingView.getEmptyView());
        // Stays in the loading state until the first request in lazyLoad returns.
        this.loadingView.showLoading();
    }

    @Override
    public final void initData() {
        this.backToTop.setOnClickListener(this);
        this.listView.setOnRefreshListener(this);
        this.listView.setOnLoadMoreListener(this);
        this.loadingView.subscribeRefreshEvent(this);
        this.listView.setOnScrollListener(new ScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.listView.setPtrEnabled(true);

        PageRequestListener requestListener = new PageRequestListener(this, (byte) 0);
        RefreshRequestListener requestCallback = new RefreshRequestListener(this, (byte) 0);
        this.adapter = new RequestAdapter(requestListener, requestCallback);
        this.listView.setAdapter(this.adapter);
        // false takes the loadData path for the first page instead of a pull to refresh.
        this.refreshData(false);
    }


    public final void scrollToTop() {
        // The pull-to-refresh wrapper holds the inner ListView whose position is changed.
        ListView listView = this.listView.getRefreshableView();
        // setSelection jumps to the first row without animation.
        listView.setSelection(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backToTop:
                this.scrollToTop();
                break;
        }
    }

    public void onEventErrorRefresh() {
        // An error retry reloads from the first page, not through a pull to refresh.
        this.refreshData(false);
    }

    @Override
    public void onLoadMore() {
        // Goes to the adapter directly, so it relies on lazyLoad having created it.
        this.adapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.refreshData(true);
    }

    /**
     * Stays null until the first pause, so the first onResume never refreshes.
     */
    private Long pauseTime;

    @Override
    public void onPause() {
        super.onPause();
        // elapsedRealtime keeps counting during sleep and ignores wall-clock changes, so the gap
        // measured in onResume is real elapsed time.
        this.pauseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh automatically after being paused for five minutes or more
        if (this.pauseTime != null && SystemClock.elapsedRealtime() - this.pauseTime >= 5 * 60 * 1000) {
            // Puts the list into its refreshing state.
            this.listView.setRefreshing();
        }
    }


}
