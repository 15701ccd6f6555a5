/*
 * Shows a product's ratings in a pull-to-refresh list. The product id comes from the id extra, and
 * a RequestAdapter built from RateDataLoader and RateRequestCallback fetches the pages. Pull-down
 * calls refresh, reaching the end calls loadMore, and the loading view's retry calls loadData
 * again. The loading view wraps the list so it can switch between loading, error and content.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;

public class ProductRateActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener<ListView> {

	RequestAdapter adapter;
	String productId;
	PageLoadingView loadingView;
	PullToRefreshListView listView;
    private CommonHeader titleHeader;

	/**
	 * This loader is created with the activity and passed to the adapter in onCreate.
	 */
	private DataLoader requestCallback = new RateDataLoader(this);

    /**
     * Sets the ratings title and hides the header's right button. titleHeader must be assigned
     * first, which onCreate does just before calling this.
     */
    @Override
    public final void initHeader(){
        this.titleHeader.getTitleTextView().setText(R.string.product_detail_rate_title);
        this.titleHeader.getRightButton().setVisibility(View.GONE);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_rate);
		this.loadingView = (PageLoadingView) this.findViewById(R.id.pageLoadingView);
		this.listView    =  (PullToRefreshListView)this.findViewById(R.id.listView);
		this.loadingView.setContentView(this.listView);
        this.titleHeader = (CommonHeader)this.findViewById(R.id.header);

		this.listView.setOnRefreshListener(this);
		this.loadingView.subscribeRefreshEvent(this);

		this.productId = this.getIntent().getStringExtra("id");

        this.initHeader();

		this.listView.setPtrEnabled(true);

		this.listView.setOnLoadMoreListener(this);
		this.adapter = new RequestAdapter(requestCallback,new RateRequestCallback(this));
		this.listView.setAdapter(adapter);
		// The first page is requested right away, after the adapter is attached to the list.
		adapter.loadData();
		
	}

	public void onEventErrorRefresh() {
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
