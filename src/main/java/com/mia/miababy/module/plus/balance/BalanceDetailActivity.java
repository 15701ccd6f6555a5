/*
 * Shows a paged, pull-to-refresh list of balance entries. onCreate wires the loading view, the
 * recycler and the adapter, then calls loadData for page 1. loadData calls
 * PlusApi.requestConsumeList with a BalanceDetailCallback, which fills the adapter and advances
 * the page. The fields page, isLoading and reachedEnd are package-visible and are read and written
 * directly by BalanceDetailCallback and BalanceDetailLoadMoreListener. Pull-to-refresh and
 * error-retry both reset those three fields before loading again.
 */
package com.mia.miababy.module.plus.balance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.BalanceDetailList;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.search.SearchLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailActivity extends BaseActivity implements PageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener{
    /**
     * Next page number to request. It starts at 1 and the callback increments it after each
     * non-empty result, so page == 1 in the callback means a fresh first page.
     */
    int page;
    /**
     * isLoading stops loadData from sending overlapping requests. reachedEnd is set by the
     * callback when a page comes back empty, and it blocks further load-more requests.
     */
    boolean isLoading, reachedEnd;
    BalanceDetailAdapter adapter;

    PullToRefreshRecyclerView mRecyclerView;

    PageLoadingView mPageLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_balance_detail_activity);
        ButterKnife.bind(this);
        this.initTitleBar();

        // The page loading view switches between loading, empty, network-error and this recycler
        // as its content.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        mPageLoadingView.setOnErrorRefreshClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);

        // The top padding together with clipToPadding false leaves a gap above the first item
        // while still letting rows scroll through the padded area.
        mRecyclerView.getRefreshableView().setPadding(0, UiUtils.dpToPx(19.0F), 0, 0);
        mRecyclerView.getRefreshableView().setClipToPadding(false);
        this.adapter = new BalanceDetailAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new SearchLoadMoreView());
        adapter.setEnableLoadMore(true);
        // Load-more triggers go through the listener, which skips the request once reachedEnd is
        // true.
        adapter.setOnLoadMoreListener(new BalanceDetailLoadMoreListener(this), mRecyclerView.getRefreshableView());

        this.page = 1;
        this.isLoading = false;
        this.reachedEnd = false;
        this.loadData();
    }

    final void loadData() {
        // Returns early while a request is in flight; the callback's onStart clears the flag.
        if(this.isLoading) return;
        this.isLoading = true;
        PlusApi.requestConsumeList(this.page, new BalanceDetailCallback(this));
    }

    @Override
    public void onErrorRefreshClick() {
        // A retry from the error page restarts at page 1. isLoading is forced to false so that
        // loadData is not skipped because of an earlier request.
        this.page = 1;
        this.isLoading = false;
        this.reachedEnd = false;
        this.loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Same reset as the retry, so a successful refresh replaces the adapter contents instead
        // of appending to them.
        this.page = 1;
        this.isLoading = false;
        this.reachedEnd = false;
        this.loadData();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("账户余额明细");
    }

    /**
     * There is only one layout id. getItemView builds a BalanceDetailItemView for it instead of
     * inflating, so convert can cast itemView and call setData.
     */
    final class BalanceDetailAdapter extends BaseQuickAdapter {

        public BalanceDetailAdapter(List<MYData> data) {
            super(R.layout.plus_balance_detail_item_view, data);
        }

        @Override
        protected final View getItemView(int layoutResId, ViewGroup parent) {
            switch (layoutResId) {
                case R.layout.plus_balance_detail_item_view:
                    return new BalanceDetailItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }

        /**
         * Each item is cast to BalanceInfo, so any other item type in the data list would throw
         * ClassCastException.
         */
        @Override
        protected final void convert(BaseViewHolder helper, Object item) {
            ((BalanceDetailItemView)helper.itemView).setData((BalanceDetailList.BalanceInfo)item);
        }
    }
}
