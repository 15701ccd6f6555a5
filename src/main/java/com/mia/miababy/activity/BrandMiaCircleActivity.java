/*
 * Lists a brand's circle posts in a pull-to-refresh list backed by a RequestAdapter over
 * BrandMiaCircleDataSource. onCreate reads the brand key from the intent, and either shows the
 * empty state or starts the first load. refreshListData passes loaded items through
 * GroupApi.processDataList before loading or redrawing the list. Load-more and the error-retry
 * event both go to the adapter.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.api.GroupApi;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;

public class BrandMiaCircleActivity extends BaseActivity implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView> {

    PullToRefreshListView listView;
    PageLoadingView loadingView;
    String brandKey;
    RequestAdapter adapter;
    DataLoader dataSource;

    public BrandMiaCircleActivity() {
        super();
        this.dataSource = new BrandMiaCircleDataSource(this);
    }

    /**
     * Does nothing while the data source is empty. An empty adapter gets a full loadData, and
     * otherwise the existing rows are redrawn with notifyDataSetChanged.
     */
    void refreshListData() {
        if (!this.dataSource.getArray().isEmpty()) {
            GroupApi.processDataList(this.dataSource.getArray());
            if (this.adapter.isEmpty()) {
                this.adapter.loadData();
            } else {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    public void onEventErrorRefresh() {
        this.adapter.loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.brand_mia_circle_activity);

        Intent intent = this.getIntent();
        this.brandKey = intent.getStringExtra("");
        this.initHeader();
        this.header.getTitleTextView().setText(R.string.brand_mia_circle);

        this.loadingView = (PageLoadingView)this.findViewById(R.id.loadingView);
        this.listView = (PullToRefreshListView)this.findViewById(R.id.listView);
        this.loadingView.setContentView(this.listView);
        this.loadingView.subscribeRefreshEvent(this);
        this.loadingView.setEmptyText(R.string.brand_mia_circle_no_more);

        this.listView.setPtrEnabled(true);
        this.listView.setOnLoadMoreListener(this);
        // Pull-to-refresh events go to this separate listener object rather than to this
        // activity's onRefresh.
        this.listView.setOnRefreshListener(new BrandMiaCircleRefreshListener(this));
        // 1个Item的时候（Emtpyview）就触发加载更多
        this.listView.setLoadMoreRemainCount(1);

        BrandMiaCircleRequestWrapper viewProvider = new BrandMiaCircleRequestWrapper(new BrandMiaCircleRequestCallback(this));
        this.adapter = new RequestAdapter(this.dataSource, viewProvider);
        this.listView.setAdapter(this.adapter);

        // A null or empty brand key shows the empty text and sends no request.
        if(TextUtils.isEmpty(this.brandKey)){ // 没数据
            this.loadingView.showEmpty();
        }else{
            this.adapter.loadData();
        }
    }

    @Override
    public void onLoadMore() {
        this.adapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.adapter.refresh();
    }
}
