/*
 * Shows a paged product list of one type in a RecyclerView, fetched through
 * SubsideApi.getSubsideList. initView reads the type, builds the adapter over dataList with its
 * placeholder and header views, and shows the no-data view. initData attaches the load-more and
 * retry listeners, and lazyLoad starts at page 1. isLoading blocks overlapping requests until
 * onLoadFinished clears it. The paging fields are package-private for the listener and callback
 * classes that are given this fragment.
 */
package com.mia.miababy.module.subside;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.api.SubsideApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SubsideProductListFragment extends BaseFragment {

    private RecyclerView recyclerView;

    List<MYData> dataList = new ArrayList<>();
    SubsideProductAdapter adapter;
    int nextPage;
    boolean noMoreData;
    boolean isLoading;
    /**
     * Replaced by the argument in initView, and 0 if that argument is missing.
     */
    int type = 1;

    public static SubsideProductListFragment newInstance(int type) {
        SubsideProductListFragment fragment = new SubsideProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_subside_product_list;
    }

    @Override
    public final void initView(View view) {
        type = getArguments().getInt("type");
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        adapter = new SubsideProductAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        adapter.setNoDataView(View.inflate(getActivity(), R.layout.view_loading_view, null));
        adapter.setErrorView(View.inflate(getActivity(), R.layout.view_loading_more_view, null));
        adapter.setHeaderView(View.inflate(getActivity(), R.layout.view_loaded_view, null));
        adapter.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new SubsideLayoutManager(this, getActivity()));
        adapter.showNoDataView();
    }

    @Override
    public final void initData() {
        // Load-more needs recyclerView, so initView must run before initData.
        adapter.setOnLoadMoreListener(new SubsideLoadMoreListener(this), recyclerView);
        adapter.setErrorRefreshListener(new SubsideProductRetryListener(this));
    }

    @Override
    public final void lazyLoad() {
        refresh();
    }

    final void onLoadFinished() {
        isLoading = false;
    }

    /**
     * If a load is in flight, the counters are reset but loadData sends nothing.
     */
    final void refresh() {
        nextPage = 1;
        noMoreData = false;
        loadData(1);
    }

    /**
     * Only the argument is sent; the nextPage field it shadows is left as it is.
     */
    final void loadData(int nextPage) {
        if (isLoading) {
            return ;
        }
        isLoading = true;
        SubsideApi.getSubsideList(type, nextPage, new SubsideLoadCallback(this, nextPage));
    }

}
