/*
 * Screen that lists orders needing real-name confirmation for WeChat Pay. Loading starts when the
 * screen is created, and again on pull-to-refresh, on an error retry, or after a successful
 * submit. Every load goes through loadData, and WechatPayOrderListCallback fills the adapter and
 * updates the loading and error views. The fields it touches are package-visible for that reason.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import android.os.Bundle;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.module.base.BaseActivity;

public class WeChatPayIndentifyActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, IdentifyItemHolder.SubmitListener {

    private CommonHeader header;
    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    IdentifyListAdapter adapter;
    /**
     * Set while a request is in flight so repeated refreshes do not start overlapping requests;
     * the callback's onStart clears it.
     */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wechat_pay_indentify_activity_layout);

        this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        listView = (PullToRefreshListView) findViewById(R.id.indentify_order_listview);
        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.setContentView(listView);
        adapter = new IdentifyListAdapter(this);
        listView.setAdapter(adapter);
        listView.setPtrEnabled(true);
        listView.setOnRefreshListener(this);
        pageLoadingView.subscribeRefreshEvent(this);
        // The loading view shows until the callback's onStart hides it.
        pageLoadingView.showLoading();

        this.initTitleBar();
        this.loadData();
    }

    /**
     * Retry handler for the page loading view's error state; it simply requests the list again.
     */
    public void onEventErrorRefresh() {
        this.loadData();
    }

    private void loadData() {
        // A second call while a request is pending is ignored rather than queued.
        if(this.loading) {
            return;
        }
        this.loading = true;
        CartApi.getNeedRealNameAuthOrders(new WechatPayOrderListCallback(this));
    }

    @Override
    public void initTitleBar() {
        this.header.getTitleTextView().setText(R.string.wechat_pay_indentify_title);
    }

    /**
     * After payer info is accepted, the list is fetched again to show the server's current state.
     */
    @Override
    public final void onSubmitSuccess() {
        this.loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.loadData();
    }
}
