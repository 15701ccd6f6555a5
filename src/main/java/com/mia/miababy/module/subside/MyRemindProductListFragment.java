package com.mia.miababy.module.subside;

import android.os.Bundle;
import android.view.View;

import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.SubsideApi;
import com.mia.miababy.utils.params.RemindParams;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * List of remind products of one type, with pull-to-refresh and load-more on the same list.
 */
public class MyRemindProductListFragment extends BaseFragment {

    PullToRefreshRecyclerView refreshView;
    RemindProductAdapter adapter;
    List<MYData> dataList = new ArrayList<>();
    int page;
    boolean hasMore;
    boolean loading;
    int type = 1;

    public static MyRemindProductListFragment newInstance(int type) {
        MyRemindProductListFragment fragment = new MyRemindProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_my_remind_list;
    }

    @Override
    public final void initView(View view) {
        // Overwrites the default of 1 with the argument; a missing "type" key gives 0.
        type = getArguments().getInt("type");
        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new RemindProductAdapter(this, dataList);
        refreshView.setAdapter(adapter);
        adapter.setLoadingView(View.inflate(getActivity(), R.layout.view_loading_view, null));
        adapter.setLoadingMoreView(View.inflate(getActivity(), R.layout.view_loading_more_view, null));
        adapter.setLoadedView(View.inflate(getActivity(), R.layout.view_loaded_view, null));
        adapter.setEnableLoadMore(true);
        refreshView.getRefreshableView().addItemDecoration(new RemindProductItemDecoration(this));
        refreshView.getRefreshableView().setLayoutManager(new MyRemindLayoutManager(this, getActivity()));
        adapter.showLoading();
    }

    @Override
    public final void initListener() {
        // Pull-to-refresh is enabled here rather than in initView, so it only becomes active once
        // the listeners are set.
        refreshView.setPtrEnabled(true);
        refreshView.setOnRefreshListener(new RemindRefreshListener(this));
        adapter.setOnLoadMoreListener(new RemindLoadMoreListener(this), refreshView.getRefreshableView());
        adapter.setItemListener(new RemindItemListener(this));
    }

    @Override
    public final void initData() {
        refresh();
    }

    /**
     * Resets paging and asks for page 1; if a load is already running it is dropped by the guard
     * in loadPage.
     */
    final void refresh() {
        page = 1;
        hasMore = false;
        loadPage(1);
    }

    /**
     * Single request in flight; RemindLoadCallback is expected to clear loading.
     */
    final void loadPage(int page) {
        if (loading) {
            return ;
        }
        loading = true;
        SubsideApi.getRemindProductList(RemindParams.getParams(), type, page, new RemindLoadCallback(this, page));
    }


}
