/*
 * Shows a paged list of records for one act-cute entry, with pull-to-refresh and load-more. An
 * ActCuteRecordHeaderView sits as the first list row. A RequestAdapter does the loading through
 * RecordDataSource and RecordRequestCallback, both built with this activity. The activity maps the
 * first load and the error refresh to loadData, a pull to refresh, and reaching the end to
 * loadMore.
 */
package com.mia.miababy.module.funplay.actcute;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.uiwidget.ActCuteRecordHeaderView;

public class ActCuteRecordActivity extends BaseActivity implements
        OnLoadMoreListener, OnRefreshListener<ListView> {
    private CommonHeader header;
    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    ActCuteRecordHeaderView topView;

    RequestAdapter requestAdapter;
    String cuteId;
    /**
     * Both callbacks are created in the field initializers, so they hold this activity from
     * construction on.
     */
    private RequestAdapter.ListLoadCallback requestCallback = new RecordDataSource(this);
    private RequestAdapter.ItemViewFactory dataCallback = new RecordRequestCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actcute_layout_record);

        header = (CommonHeader) findViewById(R.id.commonheader);
        pageLoadingView = (PageLoadingView) findViewById(R.id.loading_view);
        listView = (PullToRefreshListView) findViewById(R.id.list_view);

        pageLoadingView.setContentView(listView);
        topView = new ActCuteRecordHeaderView(this);

        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);

        pageLoadingView.subscribeRefreshEvent(this);

        header.getTitleTextView().setText(R.string.actcute_record_title);

        listView.setPtrEnabled(true);
        // The header view is added before setAdapter, the order ListView requires on older
        // platform versions.
        listView.getRefreshableView().addHeaderView(topView);

        requestAdapter = new RequestAdapter(requestCallback, dataCallback);
        listView.setAdapter(requestAdapter);

        Uri data = getIntent().getData();
        // The "id" query parameter of a launch URI wins over the "id" extra. cuteId is assigned
        // before the first loadData call below.
        cuteId = data != null ? data.getQueryParameter("id") : getIntent().getStringExtra("id");

        requestAdapter.loadData();
    }

    public void onEventErrorRefresh() {
        requestAdapter.loadData();
    }

    @Override
    public void onLoadMore() {
        requestAdapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        requestAdapter.refresh();
    }
}
