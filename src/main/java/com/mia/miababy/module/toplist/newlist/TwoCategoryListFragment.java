/*
 * Shows the ranked products of one second-level category inside a pager page. newInstance stores
 * the category id, source and sku as arguments. initView reads them and sets up a pull-to-refresh
 * RecyclerView with an adapter over products, a spacing decoration and three state views. lazyLoad
 * calls reloadData, which shows the loading view and sends the request. TwoCategoryProductCallback
 * fills the adapter and clears the loading flag, and TwoCategoryRefreshListener sends error-view
 * retries back to reloadData.
 */
package com.mia.miababy.module.toplist.newlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.RankApi;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.analytics.annotation.PageTrack;

import java.util.ArrayList;
import java.util.List;

@PageTrack
public class TwoCategoryListFragment extends BaseFragment {

    PullToRefreshRecyclerView listView;
    private View emptyView;
    MyAdapter adapter;
    ArrayList<MYProductInfo> products = new ArrayList<MYProductInfo>();
    /**
     * Set in requestProducts and cleared in the callback's onStart; while it is true,
     * requestProducts sends nothing.
     */
    boolean loading;
    private String categoryId;
    private String source;
    private String sku;

    public static TwoCategoryListFragment newInstance(String category, String source, String sku){
        TwoCategoryListFragment f=new TwoCategoryListFragment();
        Bundle args=new Bundle();
        args.putString("id", category);
        args.putString("source", source);
        args.putString("sku", sku);
        f.setArguments(args);
        return f;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.groupon_rank_list_fragment;
    }

    @Override
    public final void initView(View root){
        this.categoryId = this.getArguments().getString("id");
        this.source = this.getArguments().getString("source");
        this.sku = this.getArguments().getString("sku");
        this.listView = (PullToRefreshRecyclerView) root.findViewById(R.id.list_view);
        this.adapter = new MyAdapter(this.products);
        this.listView.setAdapter(this.adapter);
        this.listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.listView.getRefreshableView().addItemDecoration(new TwoCategorySpacingDecoration(this));
        // The no-data view is the loading layout, so showNoDataView in reloadData acts as a
        // loading indicator; the empty layout becomes the header view, which the callback shows
        // when no products are listed.
        this.adapter.setNoDataView(View.inflate(this.getContext(), R.layout.mia_commons_page_view_loading, null));
        this.adapter.setErrorView(View.inflate(this.getContext(), R.layout.mia_commons_page_view_network_error, null));
        emptyView = LayoutInflater.from(this.getActivity()).inflate(R.layout.mia_commons_page_view_empty, null);
        this.adapter.setHeaderView(emptyView);
    }

    @Override
    public final void initData() {
        this.adapter.setErrorRefreshListener(new TwoCategoryRefreshListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.reloadData();
    }

    final void reloadData(){
        this.adapter.showNoDataView();
        this.requestProducts();
    }

    private void requestProducts() {
        // A call made while loading is true returns at once, so repeated reloads do not stack
        // requests.
        if(this.loading) return;
        this.loading = true;
        RankApi.getRankingItems(this.categoryId, this.source, this.sku, new TwoCategoryProductCallback(this));
    }

    public class MyAdapter extends MYBaseQuickAdapter {
        public MyAdapter(List<MYProductInfo> products) {
            super(R.layout.new_hot_list_item, products);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object object) {
            // Each row's itemView is cast to NewHotProductItemView from new_hot_list_item and
            // bound with the item and its adapter position.
            final MYProductInfo item = (MYProductInfo) object;
            NewHotProductItemView hotProductItemView = (NewHotProductItemView)holder.itemView;
            hotProductItemView.bind(item, holder.getAdapterPosition());
        }
    }
}
