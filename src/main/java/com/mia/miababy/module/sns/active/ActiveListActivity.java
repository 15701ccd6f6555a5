/*
 * Lists activities in a pull-to-refresh list that loads page by page. onCreate wires the adapter,
 * the loading view and the refresh and load-more listeners, then makes the first request.
 * ActiveListCallback fills the adapter, advances page and clears loading, while the refresh
 * listener resets page to 1 first.
 */
package com.mia.miababy.module.sns.active;

import android.os.Bundle;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.ActiveApi;
import com.mia.miababy.module.base.BaseActivity;

public class ActiveListActivity extends BaseActivity {

    private CommonHeader header;
	PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    ActiveListAdapter adapter;
    /**
     * Next page to request; it is set back to 1 on refresh and raised by ActiveListCallback after
     * each non-empty page.
     */
    int page = 1;
    /**
     * True from loadData until ActiveListCallback.onStart runs; calls in between are dropped.
     */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activelist);

        this.adapter = new ActiveListAdapter();

        this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.list);
        this.listView.getRefreshableView().setDividerHeight(UiUtils.dpToPx(10.0F));
        this.listView.setPtrEnabled(true);
        this.pageLoadingView.setContentView(this.listView);
        this.pageLoadingView.setEmptyText("暂时没有活动~");
        this.listView.setAdapter(this.adapter);
        this.pageLoadingView.showLoading();
        this.listView.setOnRefreshListener(new ActiveListRefreshListener(this));
        this.listView.setOnLoadMoreListener(new ActiveListLoadMoreListener(this));

        this.loadData();
    }

    public void onEventErrorRefresh() {
        loadData();
    }

    final void loadData() {
        if(this.loading) return;
        this.loading = true;
        ActiveApi.requestActiveList(this.page, new ActiveListCallback(this));
    }
}
