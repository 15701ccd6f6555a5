/*
 * Lets a user pick one of their orders and send its code, paid price and creation time as a text
 * message into the customer-service chat, then closes. It pages through the all-orders list with
 * the same OrderApi call the order fragment uses (status all, type "1", no search key, first
 * argument 0). XNOrderListCallback passes each response to onOrderListLoaded, which clears on page
 * 1, appends, and advances pageIndex. The adapter reports taps through onOrderSelected, and the
 * bottom button acts on the last order picked.
 */
package com.mia.miababy.module.order.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.OrderApi;
import com.mia.miababy.model.MYOrder;
import com.mia.miababy.model.MYRespOrderList;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.customerservice.CustomerServiceChat;

/**
 * 小能的订单选择页面
 */
public class XNOrderListActivity extends BaseActivity implements View.OnClickListener,OnLoadMoreListener,
        PullToRefreshBase.OnRefreshListener<ListView>,OrderListAdapter.OrderSelectListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.xn_allorder);

        this.orderListView = (PullToRefreshListView) this.findViewById(R.id.mOrderList);
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.bottomButton = (TextView) this.findViewById(R.id.bottom_btn);
        this.bottomButton.setOnClickListener(this);

        this.initTitleBar();

        // All listeners are attached before the first load starts at the end of onCreate.
        this.orderListView.setPtrEnabled(true);
        this.adapter = new OrderListAdapter(this,this);
        this.orderListView.setAdapter(adapter);
        this.emptyView = new OrderEmptyView(this);
        this.orderListView.setEmptyView(emptyView);

        this.pageLoadingView.setContentView(orderListView);
        this.orderListView.setOnRefreshListener(this);
        this.orderListView.setLoadMoreRemainCount(3);
        this.orderListView.setOnLoadMoreListener(this);
        this.pageLoadingView.showLoading();
        loadOrders();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.order_list_top_bar_title);
        this.mHeader.getLeftButton().setOnClickListener(this);
    }

    private void loadOrders(){
        // A request while one is running is dropped; the flag is set before the call so a second
        // trigger cannot slip in.
        if(this.loading) return;
        this.loading = true;
        // all.ordinal() is 1, so this always asks for the all-orders status, type "1", with no
        // search key.
        OrderApi.getOrderLists(0, this.pageIndex, ProductOrderListInfoFragment.OrderListTypeStatus.all.ordinal(), "1", null, new XNOrderListCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bottom_btn:
                // Nothing happens until an order has been picked.
                if(this.selectedOrder != null){

                    // Each part is added only when its value is non-empty. For example, with a
                    // code and price but no time, the message is two lines, each ending in a
                    // newline. orderStatusTime itself must be non-null.
                    StringBuilder builder = new StringBuilder();
                    if(!TextUtils.isEmpty(this.selectedOrder.order_code)) {
                        builder.append(ResourceStrings.getString(R.string.order_list_xn_order, String.valueOf(this.selectedOrder.order_code)));
                        builder.append("\n");
                    }

                    if(!TextUtils.isEmpty(this.selectedOrder.pay_price)) {
                        builder.append(ResourceStrings.getString(R.string.order_list_xn_price, String.valueOf(this.selectedOrder.pay_price)));
                        builder.append("\n");
                    }

                    if(!TextUtils.isEmpty(this.selectedOrder.orderStatusTime.CreateOrderTime)) {
                        builder.append(ResourceStrings.getString(R.string.order_list_xn_time, String.valueOf(this.selectedOrder.orderStatusTime.CreateOrderTime)));
                    }

                    CustomerServiceChat.sendTextMessage(builder.toString());
                    this.finish();
                }
                break;
            case R.id.header_left_btn:
                this.finish();
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh during a load is ignored; otherwise paging restarts at 1 and load-more is
        // re-enabled.
        if(this.loading) return;
        this.pageIndex = 1;
        this.noMoreData = false;
        this.loadOrders();
    }

    @Override
    public void onLoadMore() {
        // Once an empty page has set noMoreData, scrolling to the end requests nothing until the
        // next refresh.
        if(!this.noMoreData) {
            this.loadOrders();
        }
    }

    private TextView bottomButton;
    private MYOrder selectedOrder;

    PullToRefreshListView orderListView;
    OrderListAdapter adapter;
    PageLoadingView pageLoadingView;
    private OrderEmptyView emptyView;
    int pageIndex = 1;
    boolean noMoreData;
    boolean loading;

    @Override
    public final void onOrderSelected(MYOrder order) {
        this.selectedOrder = order;
    }

    static void onOrderListLoaded(XNOrderListActivity activity, MYRespOrderList list) {
        // A null or empty page means the end of the list; the flag is also passed to the list view
        // to stop load-more.
        activity.noMoreData = list.order_infos == null || list.order_infos.size() == 0 || list.order_infos.isEmpty();
        activity.orderListView.onLoadMoreComplete(activity.noMoreData);
        // Page 1 clears old orders before appending, so a refresh replaces the list instead of
        // extending it.
        if (activity.pageIndex == 1) {
            activity.adapter.getOrders().clear();
        }
        if (list.order_infos != null && list.order_infos.size() > 0) {
            activity.adapter.addOrders(list.order_infos);
            activity.adapter.notifyDataSetChanged();
            activity.pageIndex++;
            return;
        }
        // An empty first page shows the empty state; an empty later page leaves the list and
        // pageIndex as they are.
        if (activity.pageIndex == 1) {
            activity.adapter.getOrders().clear();
            activity.pageLoadingView.showEmpty();
        }
    }
}
