/*
 * Shows a product's ratings in a pull-to-refresh list. onCreate reads the product id from the
 * intent extra "id", wires the list into a page loading view, and starts the first load through a
 * RequestAdapter. Pull-down refresh, load-more and the loading view's error-refresh event each
 * call into that same adapter, whose callbacks are RateAdapterCallback and RateRequestCallback.
 */
package com.mia.miababy.module.product.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;

public class ProductRateActivity extends BaseActivity implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView> {

    String productId;

    PageLoadingView loadingView;
    PullToRefreshListView listView;
    private CommonHeader header;

    @Override
    public void initTitleBar() {
        header.getTitleTextView().setText(R.string.product_rate_title);
        header.getRightButton().setVisibility(View.GONE);    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_rate);
        this.loadingView = (PageLoadingView) this.findViewById(R.id.loading_view);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.list_view);
        this.loadingView.setContentView(this.listView);
        this.header = (CommonHeader) this.findViewById(R.id.header);
        this.listView.setOnRefreshListener(this);
        this.loadingView.subscribeRefreshEvent(this);

        // Stays null if the intent carries no "id" extra; nothing here checks for that.
        this.productId = this.getIntent().getStringExtra("id");

        this.initTitleBar();
        this.listView.setPtrEnabled(true);
        this.listView.setOnLoadMoreListener(this);
        // requestCallback is created by its field initializer, so it already exists here. The
        // adapter must be set on the list before loadData runs and before any refresh or load-more
        // callback can reach it.
        this.adapter = new RequestAdapter(this.requestCallback, new RateAdapterCallback(this));
        this.listView.setAdapter(this.adapter);
        this.adapter.loadData();
    }

    /**
     * Reached through the subscribeRefreshEvent call in onCreate; it calls loadData, the same call
     * used for the first load.
     */
    public void onEventErrorRefresh() {
        this.adapter.loadData();
    }

    @Override
    public void onLoadMore() {
        this.adapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.adapter.refresh();
    }

    RequestAdapter adapter;
    /**
     * Created when the activity object is constructed, before onCreate runs, and given this
     * activity.
     */
    private RequestAdapter.ListLoadCallback requestCallback = new RateRequestCallback(this);
}
