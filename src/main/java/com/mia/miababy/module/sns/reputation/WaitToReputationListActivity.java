/*
 * Loads the list returned by PublishApi.getWriteKoubeis for the order number in the intent and
 * shows it in a pull-to-refresh list. onCreate adds a WaitListHeader and a footer holding a web
 * view, both hidden at first, wraps the list in a page loading view and requests the list once.
 * WaitReputationCallback receives the response. A CountLabel event on the EventBus clears the list
 * and reloads it; the activity stays registered from onCreate until onDestroy.
 */
package com.mia.miababy.module.sns.reputation;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.PublishApi;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.OrderAddressModel;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.order.list.OrderInfosHolder;
import com.mia.miababy.module.order.list.OrderListAdapter2;
import com.mia.miababy.module.product.detail.view.ProductDetailWebView;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 晒评论-待评论列表页
 */

@SwipeBackActivity.NoSwipeBack
public class WaitToReputationListActivity extends BaseActivity implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>, OrderInfosHolder.OrderInfosCallback {

	PageLoadingView pageLoadingView;
	PullToRefreshListView listView ;
	OrderListAdapter2 adapter;
	private String orderNumber;
	View footerView;
	WaitListHeader headerView;
	ProductDetailWebView bottomWebView;
	/**
	 * Set when a request starts. While it is true, loadOrderList returns without sending another
	 * request.
	 */
	boolean loading;
    /**
     * Set when a CountLabel event triggers a reload.
     */
    boolean needRefresh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.wait_reputation_list);
		// Null when the intent carries no order number; it is passed on to the request unchanged.
		this.orderNumber = getIntent().getStringExtra("order_number");
        // Registered here so that CountLabel events posted while the screen is open reach
        // OrderListDidChange.
        EventBus.getDefault().register(this);
		
		this.listView = (PullToRefreshListView)findViewById(R.id.reputation_list);
        this.listView.setOnRefreshListener(this);
        this.listView.setPtrEnabled(true);
        
        this.headerView = new WaitListHeader(this);
        this.footerView = View.inflate(this, R.layout.wait_list_footer, null);
        this.bottomWebView = (ProductDetailWebView)footerView.findViewById(R.id.bottom_webView);
        // The header's main area and the footer start hidden.
        this.headerView.setMainLayoutVisible(View.GONE);
        this.footerView.setVisibility(View.GONE);
        // Header and footer are added before setAdapter, which ListView requires on older Android
        // versions.
        this.listView.getRefreshableView().addHeaderView(this.headerView);//添加头布局
        this.listView.getRefreshableView().addFooterView(this.footerView);
        
        this.adapter = new OrderListAdapter2(this, this, false);
        this.listView.setAdapter(this.adapter);
        
        this.pageLoadingView = (PageLoadingView)findViewById(R.id.page_view);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.setContentView(listView);
        
        this.initTitleBar();
        this.loadOrderList(orderNumber);
	
	}
	
	  @Override
	public void initTitleBar() {
		super.initTitleBar();
		
		if(mHeader != null){
			 this.mHeader.getTitleTextView().setText(R.string.sns_reputation_list_label);
		}
	}

    private void loadOrderList(String orderNumber){
       if(loading){
           return;
       }
       loading = true;
       PublishApi.getWriteKoubeis(orderNumber, new WaitReputationCallback(this));
    }
    
    @Override
    protected void onDestroy() {
    	// The footer's web view is torn down here so it does not outlive the screen.
    	if(bottomWebView != null){
    		bottomWebView.destroyWebView();
    	}
    	super.onDestroy();
    	EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void OrderListDidChange(TypeHolders.CountLabel label){
        this.adapter.getItems().clear();
        this.adapter.notifyDataSetChanged();
        this.needRefresh = true;
        this.loadOrderList(orderNumber);
    }
    
    
	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		 loadOrderList(orderNumber);
		
	}

	@Override
	public final void onConfirmDismissed() {
		
	}

	@Override
	public final void onOrderCancelled(MYOrderInfos infos) {
		
	}
	
	 @Override
	public final void onOrderStatusChanged(MYOrderInfos content, int page) {
		
	}
	 
	@Override
	public final void onAddressSelected(String orderNumber, boolean selfPicking,OrderAddressModel address) {
		
	}

}
