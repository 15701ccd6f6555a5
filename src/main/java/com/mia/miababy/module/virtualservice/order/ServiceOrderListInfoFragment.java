/*
 * One tab of the service order list, filtered by a status passed in through its arguments.
 * initView finds the views and reads the status, initData wires the listeners and the empty text,
 * and lazyLoad builds the RequestAdapter, so adapter is null until lazyLoad runs.
 * OrderListRequestCallback loads the pages, and OrderListConverter flattens each superior order
 * into item rows. Row actions come back through OnOrderActionListener: cancel opens a confirm
 * dialog, and both paying and a successful cancel notify the optional OnOrderChangeListener.
 * markDataStale defers a reload to the next onResume.
 */
package com.mia.miababy.module.virtualservice.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.ServiceOrderInfo;
import com.mia.miababy.model.ServiceSuperiorOrderInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.uiwidget.MYAlertDialog;

import java.util.ArrayList;

public class ServiceOrderListInfoFragment extends BaseFragment implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener, ServiceOrderListItemView.OnOrderActionListener {

    PageLoadingView loadingView;
    PullToRefreshListView listView;

    RequestAdapter adapter;

    /**
     * The callback is created with this during field initialisation; it reads fragment fields only
     * when a load starts.
     */
    private RequestAdapter.ListLoadCallback requestCallback = new OrderListRequestCallback(this);
    private boolean adapterReady;
    /**
     * Set by markDataStale; cleared both by the refresh in onResume and by any finished list
     * request.
     */
    boolean dataStale;

    /**
     * 0：全部，1：消费券，2：服务退款
     * */
    public enum ServiceOrderListTypeStatus{
        /**
         * The ordinals are none 0, all 1, consumption 2 and refund 3, and OrderListRequestCallback
         * sends the ordinal as the status parameter.
         */
        none, all, consumption, refund;

        /**
         * Maps "0", "1" and "2" to all, consumption and refund. Any other string, including null,
         * gives null, so none is never returned here.
         */
        public static ServiceOrderListTypeStatus getTypeFromName(String number){
            if("0".equals(number)){
                return all;
            } else if ("1".equals(number)) {
                return consumption;
            } else if ("2".equals(number)) {
                return refund;
            } else {
                return null;
            }
        }
    }

    /**
     * initView overwrites this default with the "tabState" argument.
     */
    ServiceOrderListTypeStatus typeStatus = ServiceOrderListTypeStatus.all;

    OnOrderChangeListener orderChangeListener;

    public interface OnOrderChangeListener{
        void onOrderChanged();
    }

    public ServiceOrderListInfoFragment() {
        super();
        this.dataStale = false;
    }

    /**
     * The status is stored in the arguments bundle under "tabState", where Android keeps it across
     * fragment re-creation; initView reads it back.
     */
    public static ServiceOrderListInfoFragment newInstance(ServiceOrderListTypeStatus type) {
        ServiceOrderListInfoFragment fragment = new ServiceOrderListInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabState", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initView(View container) {
        loadingView = (PageLoadingView) container.findViewById(R.id.service_order_info_list_pageview);
        listView = (PullToRefreshListView) container.findViewById(R.id.service_order_info_list_list);
        // The loading view wraps the list so it can swap the list for loading, empty or error
        // states.
        loadingView.setContentView(listView);
        loadingView.showLoading();

        this.typeStatus = (ServiceOrderListTypeStatus) getArguments().getSerializable("tabState");
    }

    @Override
    public final void initData() {
        loadingView.subscribeRefreshEvent(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);

        // A null status, or none, leaves the loading view's empty text unchanged.
        if(this.typeStatus != null){
            switch (this.typeStatus){
                case all: loadingView.setEmptyText(R.string.order_list_service_order_empty_text); break;
                case consumption: loadingView.setEmptyText(R.string.order_list_service_order_empty_text_consumption); break;
                case refund: loadingView.setEmptyText(R.string.order_list_service_order_empty_text_refund);break;
            }
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_service_order_info_list;
    }

    @Override
    public final void lazyLoad() {
        this.listView.setPtrEnabled(true);

        // This is the only place the adapter is created; onEventErrorRefresh, onRefresh,
        // onLoadMore and onResume all rely on it.
        adapter = new RequestAdapter(requestCallback, new ListItemViewFactory());
        listView.setAdapter(adapter);
        adapter.loadData();

        // Set only after the first load has been started, so onResume does not refresh before the
        // adapter exists.
        this.adapterReady = true;
    }

    public void onEventErrorRefresh() {
        adapter.loadData();
    }

    /**
     * Pull-to-refresh reloads the list through the adapter.
     */
    public void onRefresh(PullToRefreshBase refreshView) {
        adapter.refresh();
    }

    /**
     * Called when the list is scrolled to its end; asks the adapter for the next page.
     */
    public void onLoadMore() {
        adapter.loadMore();
    }

    private final class ListItemViewFactory extends RequestAdapter.ItemViewFactory {
        public final View getView(MYData data, int position, boolean isFirstRow, boolean isLastRow, View convertView, ViewGroup parent) {
            // Rows are recycled through convertView, so the listener and the bound order are set
            // again for every row.
            ServiceOrderListItemView listItemView = convertView == null ? new ServiceOrderListItemView(getActivity()) : (ServiceOrderListItemView) convertView;
            listItemView.setItemChangeListener(ServiceOrderListInfoFragment.this);
            listItemView.bind((ServiceOrderInfo) data, isFirstRow);
            return listItemView;
        }
    }

    /**
     * An inner class, so OrderListRequestCallback creates it with fragment.new.
     */
    final class OrderListConverter extends RequestAdapter.ResponseCallback {

        public OrderListConverter(RequestAdapter.PageRequest request) {
            super(request);
        }

        @Override
        protected final ArrayList parseResponse(BaseDTO baseDTO) {
            ArrayList<ServiceOrderInfo> orderInfos = new ArrayList<ServiceOrderInfo>();

            ServiceOrderDTO dto = (ServiceOrderDTO) baseDTO;
            // A missing reply, content or order list gives an empty list instead of an error.
            if(dto == null || dto.content == null || dto.content.order_infos == null){
                return orderInfos;
            }

            for(ServiceSuperiorOrderInfo superiorOrderInfo : dto.content.order_infos){
                for(ServiceOrderInfo orderInfo : superiorOrderInfo.order_lists){
                    orderInfo.super_order_code = superiorOrderInfo.superior_code;
                    orderInfo.orderAllPayPic = superiorOrderInfo.pay_all_price;
                    orderInfo.is_show_cancel = superiorOrderInfo.is_show_cancel;
                    orderInfo.is_show_pay = superiorOrderInfo.is_show_pay;
                    orderInfos.add(orderInfo);

                    // An unpaid sub-order in a group of two or more stands in for the whole group,
                    // so the loop stops adding that group's rows once it is found.
                    if(!orderInfo.isPay() && superiorOrderInfo.order_lists.size() > 1){
                        orderInfo.isShowSuperOrderCode = true;
                        break;
                    }
                }
            }
            return orderInfos;
        }
    }

    @Override
    public final void onCancelOrder(String superOrderCode) {
        // Confirming sends the cancel request through CancelOrderClickListener; the negative
        // button only closes the dialog.
        MYAlertDialog dialog = new MYAlertDialog(getActivity(), R.string.order_list_cancalorder);
        dialog.setMessage(R.string.order_list_order_tip);
        dialog.setPositiveButton(getActivity().getResources().getString(R.string.confirm),
                new CancelOrderClickListener(this, superOrderCode));
        dialog.setNegativeButton(getActivity().getResources().getString(R.string.order_list_Bcancel),
                new DismissClickListener(this));
        dialog.show();
    }

    @Override
    public final void onOrderPaid() {
        // The item view calls this right after it opens the pay screen, so listeners hear of the
        // change before the payment finishes.
        if(this.orderChangeListener != null){
            this.orderChangeListener.onOrderChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The refresh happens only if a reload was requested and lazyLoad has already built the
        // adapter.
        if(dataStale && this.adapterReady){
            adapter.refresh();
            dataStale = false;
        }
    }

    /**
     * Lets the owner ask for a reload that runs on the next onResume rather than immediately.
     */
    public final void markDataStale(){
        this.dataStale = true;
    }

    public final void setOrderChangeListener(OnOrderChangeListener orderChangeListener){
        this.orderChangeListener = orderChangeListener;
    }
}
