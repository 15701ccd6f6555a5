/*
 * Shows a paged list of remind products of one type in a pull-to-refresh RecyclerView, requested
 * through SubsideApi with the stored reminder key. initView reads the type argument and builds the
 * adapter with its placeholder and header views. initData turns on pull-to-refresh and attaches
 * the refresh, load-more and error listeners, and lazyLoad starts from page 1. isLoading blocks
 * overlapping requests until onLoadFinished clears it. The paging fields are package-private and
 * are used by the listener and callback classes that are given this fragment.
 */
package com.mia.miababy.module.subside;

import android.os.Bundle;
import android.view.View;

import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.SubsideApi;
import com.mia.miababy.cache.SubsidePrefs;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyRemindProductListFragment extends BaseFragment {

    PullToRefreshRecyclerView refreshLayout;
    RemindProductAdapter adapter;
    List<MYData> dataList = new ArrayList<>();
    int nextPage;
    boolean noMoreData;
    boolean isLoading;
    /**
     * Defaults to 1 but is overwritten in initView; Bundle.getInt gives 0 if the key is absent.
     */
    int type = 1;

    public static MyRemindProductListFragment newInstance(int type) {
        MyRemindProductListFragment fragment = new MyRemindProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_my_remind_list;
    }

    @Override
    public final void initView(View view) {
        type = getArguments().getInt("type");
        refreshLayout = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new RemindProductAdapter(this, dataList);
        refreshLayout.setAdapter(adapter);
        adapter.setNoDataView(View.inflate(getActivity(), R.layout.view_loading_view, null));
        adapter.setErrorView(View.inflate(getActivity(), R.layout.view_loading_more_view, null));
        adapter.setHeaderView(View.inflate(getActivity(), R.layout.view_loaded_view, null));
        adapter.setEnableLoadMore(true);
        // The layout manager goes on the inner RecyclerView, not on the pull-to-refresh wrapper.
        refreshLayout.getRefreshableView().setLayoutManager(new MyRemindLayoutManager(this, getActivity()));
        adapter.showNoDataView();
    }

    @Override
    public final void initData() {
        refreshLayout.setPtrEnabled(true);
        refreshLayout.setOnRefreshListener(new RemindRefreshListener(this));
        adapter.setOnLoadMoreListener(new RemindLoadMoreListener(this), refreshLayout.getRefreshableView());
        adapter.setErrorRefreshListener(new MyRemindErrorRefreshListener(this));
    }

    @Override
    public final void lazyLoad() {
        refresh();
    }

    final void onLoadFinished() {
        isLoading = false;
    }

    /**
     * Resets paging to page 1. If a load is running, loadData returns early, so the counters are
     * reset but no request goes out.
     */
    final void refresh() {
        nextPage = 1;
        noMoreData = false;
        loadData(1);
    }

    /**
     * The nextPage parameter shadows the field. The reminder key is read from SubsidePrefs again
     * on each request.
     */
    final void loadData(int nextPage) {
        if (isLoading) {
            return ;
        }
        isLoading = true;
        SubsideApi.getRemindList(SubsidePrefs.getReminderKey(), type, nextPage, new RemindLoadCallback(this, nextPage));
    }


}
