/*
 * Shows the refund follow-up progress for one order in a pull-to-refresh list with a fixed header
 * view. The order id comes from the launching URI's id query parameter or, when there is no URI,
 * from the orderid extra. A RequestAdapter built from RefundDataLoader and RefundViewProvider does
 * all the loading. The first load, error retry and pull-to-refresh all go through it, and the
 * header's right button opens a help web page.
 */
package com.mia.miababy.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.adapter.ViewProvider;
import com.mia.miababy.uiwidget.RefundFollowUpHeader;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;

/**
 * 售后跟进
 */
public class RefundProgressActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private CommonHeader titleHeader;
    PageLoadingView loadingView;
    private PullToRefreshListView listView;
    RequestAdapter requestAdapter;
    RefundFollowUpHeader followUpHeader;

    /**
     * Built by a field initializer, so it holds this activity before onCreate runs; orderId is
     * only set later, inside onCreate.
     */
    private DataLoader requestListener = new RefundDataLoader(this);

    String orderId;
    private ViewProvider dataListener = new RefundViewProvider(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_refund_progress);
        this.titleHeader = (CommonHeader) this.findViewById(R.id.header);
        this.loadingView = (PageLoadingView) this.findViewById(R.id.refund_loading_view);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.listView);
        this.loadingView.setContentView(listView);
        this.loadingView.subscribeRefreshEvent(this);
        // A data URI takes priority over the orderid extra.
        Uri data = this.getIntent().getData();
        if (data != null) {
            this.orderId = data.getQueryParameter("id");
        } else {
            this.orderId = this.getIntent().getStringExtra("orderid");
        }
        this.titleHeader.getTitleTextView().setText(R.string.refund_progress);
        // The right button shows a phone icon and is handled by onClick.
        this.titleHeader.getRightButton().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ic_server_phone));
        this.titleHeader.getRightButton().setOnClickListener(this);
        this.listView.setOnRefreshListener(this);

        this.followUpHeader = new RefundFollowUpHeader(this);
        this.listView.getRefreshableView().addHeaderView(this.followUpHeader);

        this.requestAdapter = new RequestAdapter(this.requestListener, this.dataListener);
        this.listView.setAdapter(this.requestAdapter);
        this.requestAdapter.loadData();
    }

    public void onEventErrorRefresh() {
        this.requestAdapter.loadData();
    }

    @Override
    public void onClick(View v) {
        // Every click routed here opens the hotline web page; the header's right button is the
        // only view registered.
        ActivityNavigator.openWebView(this, "https://m.shop.example/app/refund", this.getString(R.string.hot_line));
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-to-refresh calls refresh, while the first load and error retry call loadData.
        this.requestAdapter.refresh();
    }
}
