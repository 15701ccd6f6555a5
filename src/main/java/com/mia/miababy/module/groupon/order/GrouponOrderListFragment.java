/*
 * Shows one tab of groupon orders as a paged pull-to-refresh list. lazyLoad reads the list type
 * and starts at page 1. loadOrders sends one request at a time to GrouponApi with an
 * OrderListCallback. That callback writes back into the package-visible fields here: list
 * contents, page index, the end-of-data flag and the loading flag. Refreshes also ask the
 * TipListener to reload the free-coupon tip.
 */
package com.mia.miababy.module.groupon.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.model.GrouponOrderItemInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

public class GrouponOrderListFragment extends BaseFragment implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener {

    PageLoadingView loadingView;
    PullToRefreshListView listView;
    OrderListAdapter adapter;

    ArrayList<GrouponOrderItemInfo> orderList = new ArrayList<GrouponOrderItemInfo>();

    /**
     * These three fields and orderList are also read and written by OrderListCallback. pageIndex
     * is the next page to request and starts at 1.
     */
    boolean noMoreData;
    boolean isLoading;
    int pageIndex;
    private int orderListType;
    private TipListener tipListener;

    /**
     * The list type is stored in the arguments, so lazyLoad can read it back later.
     */
    public static GrouponOrderListFragment newInstance(int orderType) {
        GrouponOrderListFragment fragment = new GrouponOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("order_list_type", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onRefresh and onEventErrorRefresh call the listener with no null check, so it must be set
     * before the user can refresh.
     */
    public final void setTipListener(TipListener listener) {
        this.tipListener = listener;
    }

    @Override
    public final void initView(View view) {
        this.loadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) view.findViewById(R.id.list);
        // The loading view switches between the list, a spinner, the empty text and the network
        // error. It starts on loading until the first reply arrives.
        this.loadingView.setContentView(this.listView);
        this.loadingView.subscribeRefreshEvent(this);
        this.loadingView.setEmptyText(R.string.groupon_order_empty);
        this.loadingView.showLoading();

        this.listView.setPtrEnabled(true);
        this.adapter = new OrderListAdapter();
        this.listView.setAdapter(this.adapter);
    }

    @Override
    public final void initData() {
        this.listView.setOnRefreshListener(this);
        this.listView.setOnLoadMoreListener(this);
    }

    @Override
    public final void lazyLoad() {
        this.orderListType = this.getArguments().getInt("order_list_type");
        // keep the listener set through setTipListener when the arguments carry none
        TipListener argumentListener = (TipListener) this.getArguments().getSerializable("tip_listener");
        if (argumentListener != null) {
            this.tipListener = argumentListener;
        }
        this.pageIndex = 1;
        this.noMoreData = false;
        this.loadOrders();
    }

    /**
     * Returns at once while a request is in flight, so repeated refresh or load-more events cannot
     * fetch the same page twice. OrderListCallback clears the flag.
     */
    private void loadOrders() {
        if (this.isLoading) return;
        this.isLoading = true;
        GrouponApi.getMyGrouponList(this.orderListType, this.pageIndex, new OrderListCallback(this));
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Going back to page 1 makes the callback clear the old rows before adding the new ones.
        this.pageIndex = 1;
        this.loadOrders();
        this.tipListener.onTipRefresh();
    }

    public void onEventErrorRefresh() {
        // Retries with the current pageIndex, which was not advanced after the failed request.
        this.loadOrders();
        this.tipListener.onTipRefresh();
    }

    @Override
    public void onLoadMore() {
        // Once a page comes back empty, load-more stops until a refresh or lazyLoad resets
        // noMoreData.
        if (this.noMoreData) return;
        this.loadOrders();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.groupon_order_list_fragment;
    }

    final class OrderListAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return orderList.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Rows are built in code, not inflated, and reused rows are fully reset by setData.
            if (convertView == null) {
                convertView = new GrouponOrderItemView(getContext());
            }

            GrouponOrderItemInfo info = orderList.get(position);
            ((GrouponOrderItemView) convertView).setData(info);

            return convertView;
        }
    }

    public interface TipListener {
        void onTipRefresh();
    }
}
