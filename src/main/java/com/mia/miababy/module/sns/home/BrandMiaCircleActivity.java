/*
 * Shows a paged list for one circle whose id comes from the "id" intent extra, with
 * pull-to-refresh and load-more driving a single RequestAdapter. The data source is created in the
 * constructor, and onCreate wires it to the adapter along with a result callback wrapped in
 * LoadCallbackWrapper. An empty id shows the empty state and sends no request.
 */
package com.mia.miababy.module.sns.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;

public class BrandMiaCircleActivity extends BaseActivity implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView> {
    PullToRefreshListView listView;
    RequestAdapter.ListLoadCallback dataSource;
    PageLoadingView loadingView;
    RequestAdapter adapter;
    String circleId;

    public BrandMiaCircleActivity() {
        dataSource = new CircleDataSource(this);
    }

    // re-applies cached changes to the loaded list and refreshes the view
    private void syncCachedData() {
        if (!dataSource.getArray().isEmpty()) {
            GroupApi.applyCache(dataSource.getArray());
            if (adapter.isEmpty()) {
                adapter.loadData();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        circleId = getIntent().getStringExtra("id");

        initTitleBar();
        mHeader.getTitleTextView().setText(R.string.mia_circle);
        loadingView = (PageLoadingView)findViewById(R.id.page_loading_view);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        loadingView.setContentView(listView);

        loadingView.subscribeRefreshEvent(this);
        loadingView.setEmptyText(R.string.no_data);

        listView.setPtrEnabled(true);
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(new CircleRefreshListener(this));
        // Load-more is set to trigger with one item still left to show.
        listView.setLoadMoreRemainCount(1);

        adapter = new RequestAdapter(dataSource, new LoadCallbackWrapper(new CircleResultCallback(this)));
        listView.setAdapter(adapter);

        if (TextUtils.isEmpty(circleId)) {
            // With no circle id there is nothing to request, so the empty text is shown directly.
            loadingView.showEmpty();
        } else {
            adapter.loadData();
        }
    }

    public void onEventErrorRefresh() {
        // The error view's retry runs the initial load again.
        adapter.loadData();
    }

    @Override
    public void onLoadMore() {
        adapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        adapter.refresh();
    }
}
