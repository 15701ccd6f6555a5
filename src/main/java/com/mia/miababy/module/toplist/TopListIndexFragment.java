/*
 * Shows one tab of the big rank screen. The show type in its arguments picks a two-column album
 * grid for type 2 and a single-column rank list otherwise, and items are fetched page by page with
 * RankApi.getRankItems. Setup and the first request wait until lazyLoad. Each page goes to a
 * TopListIndexItemListCallback that receives this fragment, and page, isLoading and adapter have
 * package access. Item clicks open the product detail for the tapped SKU.
 */
package com.mia.miababy.module.toplist;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.R;
import com.mia.miababy.api.RankApi;
import com.mia.miababy.model.TopListSkuData;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.toplist.adapter.TopListIndexAlbumAdapter;
import com.mia.miababy.module.toplist.adapter.TopListIndexRankAdapter;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

@PageTrack
public class TopListIndexFragment extends BaseFragment {

    private RecyclerView recyclerView;
    MYBaseQuickAdapter adapter;

    boolean isLoading;
    int page;
    private String id;
    private int type;

    /**
     * The tab id goes into the arguments under "id" and the show type under "type"; lazyLoad reads
     * them back.
     */
    public static TopListIndexFragment newInstance(String id, int showType) {
        TopListIndexFragment fragment = new TopListIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", showType);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initView(View contentView) {
        recyclerView = contentView.findViewById(R.id.productRV);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.toplist_index_fragment;
    }

    @Override
    public final void lazyLoad() {
        // Without arguments, nothing is set up and no request is sent.
        if (getArguments() == null) return;
        page = 1;
        id = getArguments().getString("id");
        type = getArguments().getInt("type");
        // Type 2 gives the two-span album grid; any other value, including a missing type, which
        // Bundle.getInt reads as 0, gives the linear rank list.
        if (type == 2) {
            adapter = new TopListIndexAlbumAdapter(new ArrayList<>());
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.addItemDecoration(new TopListGridItemDecoration(this));
        } else {
            adapter = new TopListIndexRankAdapter(new ArrayList<>());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new TopListBottomItemDecoration(this));
        }
        if (null != adapter) {
            recyclerView.setAdapter(adapter);
            // The loading layout serves as the no-data view and is shown at once, so the list
            // shows a loading state until the first page arrives.
            adapter.setNoDataView(View.inflate(getActivity(), R.layout.mia_commons_page_view_loading, null));
            adapter.setErrorView(View.inflate(getActivity(), R.layout.mia_commons_page_view_network_error, null));
            adapter.showNoDataView();
            adapter.setOnItemClickListener(this::onItemClick);
            adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
            // A retry from the error view starts again from page 1.
            adapter.setErrorRefreshListener(()-> this.refresh());
        }
        requestList();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes that both adapters hold TopListSkuData items.
        TopListSkuData data = (TopListSkuData) this.adapter.getData().get(position);
        ActivityLauncher.openProductDetail((Context) getActivity(), data.sku);
    }

    /**
     * Requests the current value of page, which this class only ever sets to 1.
     */
    private void loadMore() {
        this.requestList();
    }

    private void refresh() {
        this.page = 1;
        this.requestList();
    }

    private void requestList() {
        // A missing id skips the request.
        if (TextUtils.isEmpty(id)) return;
        RankApi.getRankItems(this.id, page, new TopListIndexItemListCallback(this));
    }

}
