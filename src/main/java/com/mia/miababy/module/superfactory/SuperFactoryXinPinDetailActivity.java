/*
 * Shows a paged list of products that can be pulled to refresh, each drawn by a
 * SingleColumnProductItemView. Pull-to-refresh, load-more and the error view's retry all funnel
 * into loadData. loadData sends the current page number to SuperFactoryApi.getNewItemList, along
 * with a callback that holds this activity. The adapter reads the products field directly, and
 * isLoading, isLastPage and page are the shared paging state.
 */
package com.mia.miababy.module.superfactory;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.SuperFactoryApi;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.product.list.SingleColumnProductItemView;

import java.util.ArrayList;

public class SuperFactoryXinPinDetailActivity extends BaseActivity implements PageLoadingView.OnErrorRefreshClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener {
    PageLoadingView loadingView;
    PullToRefreshRecyclerView refreshView;
    XinPinProductAdapter adapter;
    ArrayList<MYProductInfo> products;
    /**
     * While this is true, loadData returns without sending a request, so refresh, load-more and
     * retry never start a second request.
     */
    boolean isLoading;
    boolean isLastPage;
    /**
     * One-based page index sent with each request; refresh and retry reset it to 1.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before the findViewById calls below, which would otherwise find
        // nothing.
        super.setContentView(R.layout.super_factory_xinpin_sudi_detail_layout);
        mHeader = (CommonHeader) findViewById(R.id.commonHeader);
        mHeader.getTitleTextView().setText("新品速递");
        loadingView = (PageLoadingView) this.findViewById(R.id.page_loading);
        refreshView = (PullToRefreshRecyclerView) this.findViewById(R.id.recycler_view);
        // The list becomes the loading view's content, and the loading state is shown before the
        // first request goes out.
        loadingView.setContentView(refreshView);
        loadingView.setOnErrorRefreshClickListener(this);
        loadingView.showLoading();

        refreshView.setPtrEnabled(true);
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refreshView.getRefreshableView().setLayoutManager(layoutManager);
        adapter = new XinPinProductAdapter();
        refreshView.setAdapter(adapter);

        // Requests the first page last, after the list and its adapter are set up.
        this.loadData();
    }

    private void loadData() {
        if (this.isLoading) {
            return;
        }

        this.isLoading = true;
        SuperFactoryApi.getNewItemList(this.page, new SuperFactoryXinPinDetailCallback(this));
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Resetting to 1 asks for the first page again; if a request is still marked as loading,
        // loadData ignores this call.
        this.page = 1;
        this.loadData();
    }

    @Override
    public void onLoadMore() {
        // Stops paging once isLastPage is set; while isLoading is true, loadData ignores the call
        // anyway.
        if (isLastPage) {
            return;
        }

        this.loadData();
    }

    @Override
    public void onErrorRefreshClick() {
        this.page = 1;
        this.loadData();
    }

    final class XinPinProductAdapter extends RecyclerView.Adapter{

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SingleColumnProductItemView itemView = new SingleColumnProductItemView(SuperFactoryXinPinDetailActivity.this);
            // Applied once per created item view, so every reused row keeps this background.
            itemView.setBuyNowBackground();
            return new SuperFactoryXinPinDetailViewHolder(this, itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ((SingleColumnProductItemView) viewHolder.itemView).setData(products.get(position));
        }

        @Override
        public final int getItemCount() {
            // Null products count as zero rows until a page is stored.
            return products == null ? 0 : products.size();
        }
    }
}
