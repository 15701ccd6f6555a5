/*
 * Shows a paged, pull-to-refresh list of withdraw records for one withdraw type. lazyLoad reads
 * "type", builds the adapter, wires load-more, error retry and pull refresh, then calls reload.
 * reload resets paging and calls requestData. requestData sends one page request, guarded by the
 * loading and noMoreData flags. Those flags, pageIndex and adapter are package-visible and shared
 * with WithdrawCallback, which is given this fragment.
 */
package com.mia.miababy.module.order.list;

import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.OrderApi;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

public class OrderWithdrawFragment extends BaseFragment {

    PullToRefreshRecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    OrderWithdrawAdatper adapter;
    int pageIndex;
    boolean loading;
    boolean noMoreData;

    private int withdrawType;

    @Override
    public final void initView(View view) {
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setPtrEnabled(true);
        layoutManager = new LinearLayoutManager(this.getActivity());
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        // Shows the refresh indicator before any data has been requested.
        recyclerView.setRefreshing(true);
    }

    @Override
    public final void lazyLoad() {
        // Without arguments no adapter is built and no listeners are set, so the list stays empty.
        if (getArguments() != null) {
            withdrawType = getArguments().getInt("type");
            adapter = new OrderWithdrawAdatper(withdrawType, new ArrayList<>());
            // The "no data" slot holds a loading page, so showNoDataView shows a loading state.
            adapter.setNoDataView(View.inflate(this.getActivity(), R.layout.mia_commons_page_view_loading, null));
            adapter.setErrorView(View.inflate(this.getActivity(), R.layout.mia_commons_page_view_network_error, null));
            final TextView emptyTextView = new TextView(this.getActivity());
            emptyTextView.setGravity(Gravity.CENTER);
            emptyTextView.setText(R.string.order_withdraw_empty);
            // The empty-state text is added as a header view.
            adapter.setHeaderView(emptyTextView);
            adapter.setLoadMoreView(new WithdrawLoadMoreView());
            adapter.setEnableLoadMore(true);
            // Load-more is attached to the inner RecyclerView of the pull-to-refresh wrapper.
            adapter.setOnLoadMoreListener(this::loadMore, recyclerView.getRefreshableView());
            adapter.setErrorRefreshListener(this::retry);
            recyclerView.setOnRefreshListener(this::onRefresh);
            recyclerView.setAdapter(adapter);
            this.reload();
            adapter.showNoDataView();
        }
    }

    @Override
    public final void initData() {

    }

    private void loadMore() {
        this.requestData();
    }

    private void retry() {
        this.reload();
    }

    private void onRefresh(PullToRefreshBase refreshBase) {
        // A pull refresh is ignored while a request is in flight. retry goes straight to reload,
        // which clears loading itself.
        if (loading) {
            return;
        }
        this.reload();
    }

    /**
     * Clears loading before requestData, so a request is sent even while an earlier one is still
     * in flight.
     */
    private void reload() {
        this.loading = false;
        this.noMoreData = false;
        // Pages are numbered from 1.
        pageIndex = 1;
        adapter.showNoDataView();
        requestData();
    }

    private void requestData() {
        // loading blocks overlapping requests, and noMoreData stops paging once it has been set.
        if (loading || noMoreData) {
            return;
        }
        loading = true;
        OrderApi.getWithdrawList(withdrawType, pageIndex, new WithdrawCallback(this));
    }

    /**
     * Sets no arguments. The caller must set a bundle with "type", as the activity does, or
     * lazyLoad does nothing.
     */
    public static OrderWithdrawFragment newInstance() {
        OrderWithdrawFragment fragment = new OrderWithdrawFragment();
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_order_withdraw;
    }
}
