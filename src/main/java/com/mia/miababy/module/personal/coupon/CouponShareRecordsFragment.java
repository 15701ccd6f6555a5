/*
 * Pages through share records for one status, read from its arguments, in a pull-to-refresh list.
 * Lazy loading, pull-to-refresh and the error refresh event all go through refresh, which restarts
 * from page 1; load-more calls loadPage directly while the last page is not reached. loadPage
 * marks a request as running and calls CouponApi.getShareRecordList with a
 * CouponShareRecordsCallback holding this fragment. onRecordsLoaded then merges the page into the
 * adapter, decides whether paging has ended and advances the page number.
 */
package com.mia.miababy.module.personal.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.dto.ShareRecordDto;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.TypeHolders;

public class CouponShareRecordsFragment extends BaseFragment implements OnLoadMoreListener,PullToRefreshBase.OnRefreshListener<ListView>  {

    /**
     * Either 1 or 2 as created by the activity; stored under the "status" argument key by
     * newInstance and read back in initView.
     */
    private int status;
    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    ShareRecordAdapter adapter;
    /**
     * One-based number of the next page to request; only refresh resets it and only
     * onRecordsLoaded advances it.
     */
    int page = 1;
    /**
     * Set as each request is sent; while it is true both refresh and loadPage return at once, so
     * at most one request runs.
     */
    boolean loading;
    boolean lastPage;

    public static CouponShareRecordsFragment newInstance(int status) {
        Bundle b = new Bundle();
        b.putInt("status", status);

        CouponShareRecordsFragment fragment = new CouponShareRecordsFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.coupon_records_fragment;
    }

    TypeHolders.SelectedFlag pageTracker;

    @Override
    public final void initView(View view) {
        this.listView = (PullToRefreshListView) view.findViewById(R.id.coupon_records_listview);
        this.listView.setPtrEnabled(true);

        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.setContentView(this.listView);

        status = this.getArguments().getInt("status");

        adapter = new ShareRecordAdapter(getActivity());
        listView.setAdapter(adapter);
        pageTracker = new TypeHolders.SelectedFlag();
    }

    @Override
    public final void initData() {
        this.listView.setOnRefreshListener(this);
        this.listView.setLoadMoreRemainCount(3);
        this.listView.setOnLoadMoreListener(this);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.setEmptyView(R.id.coupon_records_empty_view);
        this.pageLoadingView.showLoading();

    }

    @Override
    public final void lazyLoad() {
        this.refresh();
    }

    /**
     * Takes the same path as pull-to-refresh: restart from page 1 unless a request is running.
     */
    public void onEventErrorRefresh() {
        this.refresh();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.refresh();
    }

    /**
     * Restarts at page 1 unless a request is still running. The page-1 branch in onRecordsLoaded
     * then clears the old rows before adding new ones.
     */
    private void refresh(){
        if (this.loading){
            return;
        }
        this.page = 1;
        this.lastPage = false;
        this.loadPage();
    }

    private void loadPage(){
        if (this.loading){
            return;
        }
        // A detached fragment has no activity, so no request is sent and loading stays false,
        // letting a later call try again.
        if (getActivity() == null) {
            return;
        }
        this.loading = true;
        CouponApi.getShareRecordList(this.status, this.page, new CouponShareRecordsCallback(this));
    }

    @Override
    public void onLoadMore() {
        // Once an empty or complete page has set lastPage, only a refresh clears it and lets
        // load-more request again.
        if (!lastPage){
            this.loadPage();
        }
    }

    /**
     * The total test compares this one page's size with the total, not the rows gathered so far.
     * Example with total 25 and pages of 10: pages 1 and 2 continue, page 3 returns 5 rows and
     * still continues, page becomes 4, and an empty fourth page ends paging. With total 8, page 1
     * returning 8 rows ends paging at once.
     */
    void onRecordsLoaded(ShareRecordDto.ShareRecordListInfo info) {
        // An empty page or a page holding the whole total ends paging.
        this.lastPage = info.CouponShareRecordList == null || info.CouponShareRecordList.isEmpty()
                || info.CouponShareRecordList.size() == info.total;
        this.listView.onLoadMoreComplete(this.lastPage);
        if (info.CouponShareRecordList != null && info.CouponShareRecordList.size() > 0) {
            // Old rows are cleared only when new rows arrive, so an empty page-1 response leaves
            // the earlier rows on screen and the empty view is not shown.
            if (this.page == 1) {
                this.adapter.getRecords().clear();
            }
            this.adapter.addRecords(info.CouponShareRecordList);
        }
        // The page number stays put on the last page, so a later load-more never skips past it.
        if (!this.lastPage) {
            this.page++;
        }
        if (this.adapter.getRecords().size() == 0) {
            this.pageLoadingView.showEmpty();
        }
    }
}
