/*
 * Shows one rank tab's products in a pull-to-refresh list with paging. lazyLoad and
 * pull-to-refresh call reloadData, which shows the adapter's loading view and requests page 1.
 * Load-more requests the stored page unless hasNoMore is set. Every request goes through
 * requestPage, guarded by isRequesting, and a response callback given the page number handles the
 * result; finishRequest clears the guard. The tab id comes from the arguments bundle set by
 * newInstance.
 */
package com.mia.miababy.module.groupon.home.rank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.groupon.home.GrouponRankProductItemView;

import java.util.ArrayList;
import java.util.List;

public class GrouponRankListFragment extends BaseFragment {
    private String tabId;
    //刷新列表
    PullToRefreshRecyclerView refreshView;
    /**
     * Row list handed to the adapter when it is constructed.
     */
    ArrayList<GrouponProductInfo> products = new ArrayList<>();
    MyAdapter adapter;
    //请求页码
    int page = 1;
    //是否正在请求
    boolean isRequesting;
    //是否已经到底
    boolean hasNoMore;

    /**
     * Static entry point so listeners in this package can reach the private requestPage.
     */
    static void loadPage(GrouponRankListFragment fragment, int page) {
        fragment.requestPage(page);
    }

    // Clears the in-flight flag; always returns false.
    static boolean finishRequest(GrouponRankListFragment fragment) {
        fragment.isRequesting = false;
        return false;
    }

    public static GrouponRankListFragment newInstance(String rankId) {
        GrouponRankListFragment fragment = new GrouponRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", rankId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private View emptyView;

    @Override
    public void initView(View contextView) {
        // Requires the arguments bundle written by newInstance, under the same id key.
        tabId = getArguments().getString("id");
        refreshView = (PullToRefreshRecyclerView) contextView.findViewById(R.id.list_view);
        refreshView.setBackgroundColor(0xFFFDC4EA);
        adapter = new MyAdapter(products);
        refreshView.setAdapter(adapter);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.getRefreshableView().addItemDecoration(new GrouponRankItemDecoration(this));
        // The loading layout serves as the no-data view, which reloadData shows before each page 1
        // request.
        adapter.setNoDataView(View.inflate(getContext(), R.layout.mia_commons_page_view_loading, null));
        adapter.setErrorView(View.inflate(getContext(), R.layout.mia_commons_page_view_network_error, null));
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.mia_commons_page_view_empty, null);
        ((TextView) emptyView.findViewById(R.id.page_view_empty_text)).setText(R.string.search_detail_empty_text);
        adapter.setHeaderView(emptyView);
    }

    @Override
    public void initData() {
        // Listeners are wired here, which relies on initView having already created refreshView
        // and adapter.
        refreshView.setOnRefreshListener(new GrouponRankRefreshListener(this));
        refreshView.setOnLoadMoreListener(new GrouponRankLoadMoreListener(this));
        adapter.setErrorRefreshListener(new GrouponRankErrorRefreshListener(this));
    }

    @Override
    public void lazyLoad() {
        reloadData();
    }

    final void reloadData() {
        adapter.showNoDataView();
        requestPage(1);
    }

    private void requestPage(int page) {
        // A request made while another is in flight is dropped, not queued, so a refresh during a
        // load-more does nothing.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        // The callback is given this fragment and the requested page number.
        GrouponApi.getHotSaleList(tabId, page, new GrouponRankRequestCallback(this, page));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.groupon_rank_list_fragment;
    }


    public class MyAdapter extends MYBaseQuickAdapter {
        public MyAdapter(List<GrouponProductInfo> data) {
            super(R.layout.groupon_rank_list_fragment_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            GrouponProductInfo info = (GrouponProductInfo) item;
            GrouponRankProductItemView view = (GrouponRankProductItemView) baseViewHolder.itemView;
            // Passes the adapter position and the current row count to the item view's bind.
            view.bind(info, baseViewHolder.getAdapterPosition(), adapter.getData().size());
        }
    }
}
