/*
 * Shows one sale order's detail, picked by the order number and order type from the launching
 * intent, as a list inside a loading view. onCreate builds the list and adapter, shows the loading
 * state and calls loadOrders. loadOrders sends one detail request whose SaleOrderDetailCallback is
 * given this activity. The error view's retry listener is also given this activity.
 */
package com.mia.miababy.module.plus.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.module.base.BaseActivity;

public class PlusSaleOrderDetailActivity extends BaseActivity {
    PullToRefreshRecyclerView refreshView;
    PageLoadingView loadingView;

    PlusOrderListAdapter orderAdapter;

    /**
     * Keeps loadOrders to one request at a time. This class never clears it, so a retry reaches
     * PlusApi only if the callback resets it.
     */
    boolean loading;
    private String orderNumber;
    private int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_sale_order_detail_activity);
        orderNumber = this.getIntent().getStringExtra("order_number");
        // Falls back to 0 when the intent carries no order type.
        orderType = this.getIntent().getIntExtra("order_type",0);
        this.mHeader = (CommonHeader)findViewById(R.id.commonHeader);
        this.mHeader.getTitleTextView().setText("");
        this.mHeader.setBottomLineVisible(true);
        this.refreshView = (PullToRefreshRecyclerView) this.findViewById(R.id.list);
        this.orderAdapter = new PlusOrderListAdapter(this);
        this.refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.refreshView.setAdapter(this.orderAdapter);
        this.loadingView = (PageLoadingView)this.findViewById(R.id.page_view);
        this.loadingView.setOnErrorRefreshClickListener(new SaleOrderErrorRefreshListener(this));
        // The list is wrapped before showLoading so the loading state can take its place.
        this.loadingView.setContentView(this.refreshView);
        this.loadingView.showLoading();
        this.loadOrders();
    }

    /**
     * Package-private so other classes in the package can call it. It returns at once while a
     * request is in flight.
     */
    final void loadOrders() {
        if(this.loading){
            return;
        }

        this.loading = true;

        PlusApi.requestSaleDetail(orderType, orderNumber, new SaleOrderDetailCallback(this));
    }
}
