/*
 * Lists orders fetched page by page from OrderApi, one row per purchased product rather than one
 * per order. lazyLoad builds a RequestAdapter that joins OrderListLoader, which sends requests and
 * drives the PageLoadingView, with OrderItemBinder, which draws OrderProductView rows. Each
 * response passes through OrderListParser, which flattens the nested order groups into OrderInfo
 * rows. Pulling up on the list calls onLoadMore, and the error view's retry calls refresh. Both
 * act on the adapter, so they depend on lazyLoad having run first.
 */
package com.mia.miababy.module.customerservice;

import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.OrderApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RespOrderList;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOrder;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.customerservice.model.OrderInfo;
import com.mia.miababy.module.customerservice.view.OrderProductView;
import com.mia.miababy.module.order.list.ProductOrderListInfoFragment;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

@PageTrack
public class OrderListFragment extends BaseFragment implements PageLoadingView.OnErrorRefreshClickListener, OnLoadMoreListener {
    private RequestAdapter adapter;
    private PullToRefreshListView listView;
    private PageLoadingView pageLoadingView;
    /**
     * Passed to each bound row; only enableSelection sets it.
     */
    private boolean selectable;

    private final class OrderItemBinder extends RequestAdapter.ItemViewFactory implements OrderProductView.OnOrderProductClickListener {
        private OrderItemBinder() {
        }

        OrderItemBinder(byte b) {
            this();
        }

        @Override
        public final View getView(MYData data, int position, boolean isFirst, boolean isLast, View view, ViewGroup parent) {
            // Only a null view builds a new OrderProductView; recycled views are rebound in place
            // and get the binder as their click listener.
            if (view == null) {
                view = new OrderProductView(parent.getContext());
            }
            OrderProductView orderProductView = (OrderProductView) view;
            orderProductView.bind((OrderInfo) data, OrderListFragment.this.selectable);
            orderProductView.setOnOrderProductClickListener(this);
            return view;
        }

        @Override
        public final void onOrderProductClick() {
            // Guards against a detached fragment before finishing the host activity on a product
            // click.
            if (OrderListFragment.this.getActivity() != null) {
                OrderListFragment.this.getActivity().finish();
            }
        }
    }

    private static final class OrderListParser extends RequestAdapter.ResponseCallback {
        @Override
        protected final ArrayList parseResponse(BaseDTO baseDTO) {
            RespOrderList respOrderList = (RespOrderList) baseDTO;
            // A missing response, content or top-level group list gives null. Groups or orders
            // without inner lists are skipped, which can still leave an empty list.
            if (respOrderList == null || respOrderList.content == null || respOrderList.content.order_infos == null) {
                return null;
            }
            ArrayList rows = new ArrayList();
            // Flattens group, then order, then product: two orders with three products and one
            // product give four rows, and each row repeats its order's code, creation time and
            // status name.
            for (MYOrderInfos orderInfos : respOrderList.content.order_infos) {
                if (orderInfos.order_infos != null) {
                    for (MYOrder order : orderInfos.order_infos) {
                        if (order.itemInfos != null) {
                            for (MYOrderProductInfo product : order.itemInfos) {
                                OrderInfo orderInfo = new OrderInfo();
                                orderInfo.orderCode = order.order_code;
                                orderInfo.createTime = order.orderStatusTime.CreateOrderTime;
                                orderInfo.statusName = order.orderStatusTime.status_name;
                                orderInfo.itemId = product.item_id;
                                orderInfo.name = product.name;
                                orderInfo.imageUrl = product.pic;
                                orderInfo.payPrice = product.pay_price;
                                rows.add(orderInfo);
                            }
                        }
                    }
                }
            }
            return rows;
        }

        OrderListParser(RequestAdapter.PageRequest pageRequest) {
            super(pageRequest);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.customerservice_chat_send_content;
    }

    @Override
    public final void initView(View view) {
        this.listView = (PullToRefreshListView) view.findViewById(R.id.list);
        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_loading);
        this.pageLoadingView.setContentView(this.listView);
    }

    @Override
    public final void initData() {
        this.pageLoadingView.setOnErrorRefreshClickListener(this);
        // Pulling up on the list is routed to onLoadMore below.
        this.listView.setOnLoadMoreListener(this);
    }

    @Override
    public final void lazyLoad() {
        this.adapter = new RequestAdapter(new OrderListLoader((byte) 0), new OrderItemBinder((byte) 0));
        this.listView.setAdapter(this.adapter);
        this.adapter.refresh();
    }

    @Override
    public void onLoadMore() {
        this.adapter.loadMore();
    }

    @Override
    public void onErrorRefreshClick() {
        this.adapter.refresh();
    }

    public final BaseFragment enableSelection() {
        this.selectable = true;
        return this;
    }

    private final class OrderListLoader extends RequestAdapter.ListLoadCallback {
        private OrderListLoader() {
        }

        OrderListLoader(byte b) {
            this();
        }

        @Override
        public final void loadData(RequestAdapter.PageRequest pageRequest) {
            // The page number comes from getPage() on the callback. The other arguments are fixed,
            // with the "all" status ordinal as the filter.
            OrderApi.getOrderLists(0, getPage(), ProductOrderListInfoFragment.OrderListTypeStatus.all.ordinal(), "1", null, new OrderListParser(pageRequest));
        }

        @Override
        public final void loadMore(RequestAdapter.PageRequest pageRequest) {
            // Sends the same request as a refresh, differing only in the page that getPage()
            // returns at that moment.
            loadData(pageRequest);
        }

        @Override
        protected final void onDataLoaded(ArrayList<? extends MYData> arrayList) {
            OrderListFragment.this.pageLoadingView.showContent();
            // First loads and refreshes arrive here. Pages added by loadMore go to onLoadMoreDone
            // instead, which only redraws the adapter.
            OrderListFragment.this.pageLoadingView.showEmpty(isFirstPage());
            OrderListFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        protected final void onLoadMoreDone(ArrayList<? extends MYData> arrayList) {
            OrderListFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        protected final void showError() {
            // A failure on the first page replaces the list with the network-error view, whose
            // retry calls onErrorRefreshClick. A failure on a later page keeps the loaded rows and
            // shows a toast.
            if (isFirstPage()) {
                OrderListFragment.this.pageLoadingView.showNetworkError();
            } else {
                AppUtils.showToast(R.string.netwrok_error_hint);
            }
        }

        @Override
        protected final void onStartLoading() {
            OrderListFragment.this.pageLoadingView.showLoading();
        }

        @Override
        protected final void onRequestError(BaseDTO baseDTO) {
            showError();
        }
    }
}
