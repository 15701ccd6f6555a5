/*
 * Lazily loaded, paged product list for one tab of a groupon detail, created by newInstance with
 * the tab and groupon ids stored as arguments. lazyLoad and onEventErrorRefresh both go through
 * refreshData, which turns off load-more and requests page 1. The load-more listener asks for
 * further pages through requestPage. The loading flag blocks overlapping requests; loadPage sets
 * it and clearLoading resets it. The adapter draws productList, showing product rows for
 * GrouponProductInfo entries and a full-height empty view for any other entry.
 */
package com.mia.miababy.module.groupon.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.groupon.home.GrouponHomeProductItemView;

import java.util.ArrayList;

@PageTrack
public class GrouponDetailProductListFragment extends BaseFragment {
    private String tabId;
    private String grouponId;

    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView recyclerView;
    ProductAdapter adapter;

    /**
     * The list the adapter reads; it can hold product entries and non-product entries that render
     * as the empty view.
     */
    ArrayList<MYData> productList= new ArrayList<>();
    boolean loading;
    /**
     * Page numbers start at 1, as refreshData requests.
     */
    int pageIndex = 1;
    boolean loadMoreEnabled;

    /**
     * Static entry point for loading a page, used by helper classes in this package.
     */
    static void requestPage(GrouponDetailProductListFragment fragment, int pageIndex) {
        fragment.loadPage(pageIndex);
    }

    /**
     * Resets the in-flight flag so the next loadPage can run; it always returns false.
     */
    static boolean clearLoading(GrouponDetailProductListFragment fragment) {
        fragment.loading = false;
        return false;
    }

    /**
     * The ids go into the argument bundle so initView can read them back, including after the
     * fragment is recreated.
     */
    public static GrouponDetailProductListFragment newInstance(String tabId, String grouponId) {
        GrouponDetailProductListFragment fragment = new GrouponDetailProductListFragment();
        Bundle args = new Bundle();
        args.putString("tabId", tabId);
        args.putString("grouponId", grouponId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.groupon_detail_product_list;
    }

    @Override
    public final void initView(View rootView) {
        // getArguments is set only when the fragment comes from newInstance.
        this.tabId = this.getArguments().getString("tabId");
        this.grouponId = this.getArguments().getString("grouponId");

        this.recyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.recyclerView);
        this.adapter = new ProductAdapter();
        this.recyclerView.setAdapter(this.adapter);

        this.recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getActivity()));

        this.pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        pageLoadingView.setContentView(recyclerView);
        // The loading state stays visible until a request result changes it.
        this.pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.recyclerView.setOnLoadMoreListener(new ProductListLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        refreshData();
    }

    public void onEventErrorRefresh() {
        refreshData();
    }

    private void refreshData() {
        this.loadMoreEnabled = false;
        this.loadPage(1);
    }

    void loadPage(int pageIndex) {
        // A request made while another is in flight is dropped, not queued.
        if (this.loading) {
            return;
        }
        this.loading = true;
        GrouponApi.getSubRecommendItems(this.tabId, this.grouponId, pageIndex, new ProductListCallback(this, pageIndex));
    }

    final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int VIEW_TYPE_PRODUCT = 0;
        private final int VIEW_TYPE_EMPTY   = 1;

        @Override
        public final int getItemViewType(int position) {
            // The row type depends only on the runtime class of the entry.
            return productList.get(position) instanceof GrouponProductInfo ? VIEW_TYPE_PRODUCT : VIEW_TYPE_EMPTY;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_PRODUCT:
                    View itemView = new GrouponHomeProductItemView(getActivity());
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    return new ProductItemHolder(this, itemView);
                case VIEW_TYPE_EMPTY:
                    // This row fills the whole list height and shows the groupon-home empty text.
                    View emptyView = View.inflate(GrouponDetailProductListFragment.this.getActivity(), R.layout.mia_commons_page_view_empty, null);
                    emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    TextView textView = (TextView) emptyView.findViewById(R.id.page_view_empty_text);
                    textView.setText(R.string.groupon_home_empty);
                    return new ProductGridHolder(this, emptyView);
            }
            return null;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == VIEW_TYPE_PRODUCT) {
                GrouponHomeProductItemView itemView = (GrouponHomeProductItemView) holder.itemView;
                GrouponProductInfo product = (GrouponProductInfo) productList.get(position);
                itemView.bindProduct(product);
                // The page number assumes 20 items per page: position 0–19 gives page 1, and
                // position 45 gives 45 / 20 + 1 = 3.
                GrouponProductClickParam clickParam = new GrouponProductClickParam(
                        2134,
                        tabId,
                        null,
                        null,
                        product.id,
                        product.sku,
                        position / 20 +1,
                        position);
                itemView.setGrouponProductClickParam(clickParam);
            }
        }

        @Override
        public final int getItemCount() {
            return productList.size();
        }
    }
}
