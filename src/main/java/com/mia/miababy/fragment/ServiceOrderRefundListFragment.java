/*
 * Shows the user's refund records in a paged pull-to-refresh list under a fixed tab label. A
 * RequestAdapter joins RefundListLoader, which fetches pages through ReturnProductApi, with a view
 * provider that builds one item view per record. ServiceOrderRefundListDelegate pulls the record
 * list out of each response and hands it to the loader's callback. The first load starts in
 * process, pull-down and the error-page retry call refresh, and reaching the list end calls
 * loadMore. mAdapter is created in setListeners, so process and the list listeners rely on
 * setListeners having run first.
 */
package com.mia.miababy.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataCallback;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.adapter.ResponseDelegate;
import com.mia.miababy.adapter.ViewProvider;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderRefundListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.ServiceOrderRefundInfo;
import com.mia.miababy.uiwidget.ServiceOrderRefundListItemView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 售后订单-退款单列表
 */
public class ServiceOrderRefundListFragment extends BaseFragment implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener {

    /**
     * Wraps the list so loading, empty, network-error and content states can be shown in its
     * place.
     */
    PageLoadingView mRefundListPageview;
    PullToRefreshListView mServiceOrderRefundList;
    RequestAdapter mAdapter;

    private TextView mTabTextView;

    @Override
    public int getContentLayout() {
        return R.layout.service_order_refund_list_fragment;
    }

    @Override
    public void findViews(View contentView) {
        mRefundListPageview = (PageLoadingView) contentView.findViewById(R.id.refund_list_pageview);
        mServiceOrderRefundList = (PullToRefreshListView) contentView.findViewById(R.id.service_order_refund_list);
        // Registering the list as the page view's content is what lets the loader's showEmpty and
        // showContent calls hide or reveal it.
        mRefundListPageview.setContentView(this.mServiceOrderRefundList);
        this.mTabTextView = (TextView) contentView.findViewById(R.id.tab);
        this.mTabTextView.setText(getString(R.string.service_order_refund_list_tab));
    }

    @Override
    public void setListeners() {
        mServiceOrderRefundList.setOnRefreshListener(this);
        mServiceOrderRefundList.setOnLoadMoreListener(this);

        // onEventErrorRefresh below restarts loading through the adapter after a failed load.
        mRefundListPageview.subscribeRefreshEvent(this);
        mRefundListPageview.setEmptyText(R.string.service_order_refund_list_empty);

        // Everything that drives the list goes through this adapter, so it must exist before
        // process or any refresh or load-more callback runs.
        mAdapter = new RequestAdapter(new RefundListLoader(), new ServiceOrderRefundListViewProvider(getActivity()));
        mServiceOrderRefundList.setAdapter(mAdapter);
    }

    @Override
    public void process() {
        mAdapter.loadData();
    }

    /**
     * A retry from the error state restarts from refresh rather than continuing the previous load.
     */
    public void onEventErrorRefresh() {
        mAdapter.refresh();
    }

    @Override
    public void onLoadMore() {
        mAdapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        mAdapter.refresh();
    }

    private class RefundListLoader extends DataLoader {

        @Override
        protected void beforeLoadData() {
            mRefundListPageview.showLoading();
        }

        @Override
        public void requestRefresh(DataCallback callback) {
            // The page number is kept by the DataLoader base class, so this one method serves the
            // first load, refresh and load more alike.
            final int page = getPageIndex();
            ServiceOrderRefundListDelegate delegate = new ServiceOrderRefundListDelegate(callback);

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("page", page);
            // The delegate turns the response into a record list and reports it, or the failure,
            // to the callback.
            ReturnProductApi.request("http://api.shop.example/v_order/get_refund_list/", ServiceOrderRefundListDTO.class,
                    delegate, params);
        }

        // The page to fetch comes from getPageIndex(), so loading more reuses the refresh request.
        @Override
        public void requestLoadMore(DataCallback callback, String lastId) {
            requestRefresh(callback);
        }

        @Override
        protected void handleFinish() {
            // Ends the pull-to-refresh indicator started by a pull-down.
            mServiceOrderRefundList.onRefreshComplete();
        }

        @Override
        protected void handleFailure(Throwable throwable) {
            // A failed request replaces the list with the page view's network-error state.
            mRefundListPageview.showNetworkError();
        }

        @Override
        protected void loadDataDone(ArrayList<? extends MYData> array) {
            // All three completion paths end in refreshDone, so the page state is updated the same
            // way after every load.
            refreshDone(array);
        }

        @Override
        protected void loadMoreDone(ArrayList<? extends MYData> array) {
            refreshDone(array);
        }

        @Override
        protected void refreshDone(ArrayList<? extends MYData> array) {
            // isEmpty reflects all records the loader holds, so exactly one of the empty and
            // content states is shown; with zero records, showEmpty(true) and showContent(false).
            mRefundListPageview.showEmpty(isEmpty());
            mRefundListPageview.showContent(!isEmpty());

            mAdapter.notifyDataSetChanged();
        }

    }


    private class ServiceOrderRefundListDelegate extends ResponseDelegate<ServiceOrderRefundListDTO> {

        public ServiceOrderRefundListDelegate(DataCallback dataCallback) {
            super(dataCallback);
        }

        @Override
        protected ArrayList<? extends MYData> getArray(ServiceOrderRefundListDTO dto) {
            // The records passed on are the refund_list inside the response's content object.
            return dto.content.refund_list;
        }

        @Override
        public void onRequestError(BaseDTO baseDTO) {
            // An error reported by the server only shows a toast and leaves the page view as it
            // is.
            showNetworkErrorToast();
        }

    }

    private static class ServiceOrderRefundListViewProvider extends ViewProvider {

        private Context mContext;

        /**
         * The context given here, the fragment's activity, is used to create every new row view.
         */
        public ServiceOrderRefundListViewProvider(Context context) {
            this.mContext = context;
        }

        @Override
        public View getView(MYData myData, int position, boolean isFirst, boolean isLast, View contentView,
                ViewGroup parent) {
            // Reuses the recycled row when there is one; this cast expects every row in this list
            // to be a refund item view.
            ServiceOrderRefundListItemView itemView = (ServiceOrderRefundListItemView) contentView;

            if (itemView == null) {
                itemView = new ServiceOrderRefundListItemView(mContext);
            }

            // Each record in this list is expected to be a ServiceOrderRefundInfo.
            itemView.setData((ServiceOrderRefundInfo) myData);
            return itemView;
        }
    }

}
