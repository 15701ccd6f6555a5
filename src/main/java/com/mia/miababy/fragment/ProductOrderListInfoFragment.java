/*
 * Shows the orders for one status as a paged pull-to-refresh list inside the parent's order tabs.
 * firstLoad resets the page and the no-more flag, then calls requestOrderList, which posts a JSON
 * body with count, page and the status ordinal. A successful response goes to setListData, which
 * fills the adapter, updates the header words, picks a status-specific empty message and advances
 * the page. Row changes through onProductChange, and confirmed address edits, are reported to the
 * parent listener. The parent then flags tabs with setNeedRefresh, so they reload on their next
 * resume.
 */
package com.mia.miababy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.activity.BaseActivity;
import com.mia.miababy.adapter.OrderListAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiRequestManager;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RespOrderList;
import com.mia.miababy.model.MYRespOrderList;
import com.mia.miababy.model.OrderAddressModel;
import com.mia.miababy.request.JsonRequest;
import com.mia.miababy.uiwidget.OrderEmptyView;
import com.mia.miababy.uiwidget.OrderHeaderView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.util.SessionHelper;
import com.mia.miababy.utils.ToastUtil;
import com.mia.miababy.viewholder.OrderActionListener;

import java.util.HashMap;

public class ProductOrderListInfoFragment extends BaseFragment implements OnLoadMoreListener,
        OnRefreshListener<ListView>, OrderActionListener {

    private OrderListTypeStatus mTypeStatus;
    PullToRefreshListView mOrderListView;
    OrderListAdapter orderListAdapter;
    /**
     * Next page to request; reset to 1 by firstLoad and advanced after every successful page, even
     * an empty one.
     */
    int page = 1;
    /**
     * Page size sent with each request.
     */
    private static final int count = 10;
    PageLoadingView mPageView;
    /**
     * Guards against overlapping requests; cleared in onRequestFinish.
     */
    boolean mIsLoading;
    /**
     * True after an empty page; load-more then does nothing until firstLoad.
     */
    private boolean mNoMoreDate;

    private OrderHeaderView mOrderWordsHeaderView;
    OrderEmptyView mListViewEmptyView;

    private OrderFragmentListItemChangeListener mOrderFragmentItemChangeListener;

    /**
     * Set by the parent when another tab changed orders. process, onResume or onResumeEx consume
     * it, and each clears it before reloading.
     */
    private boolean mNeedRefresh;

    @Override
    public void setListeners() {
        mOrderListView.setOnRefreshListener(this);
        // Load-more fires when three rows remain below the visible area.
        mOrderListView.setLoadMoreRemainCount(3);
        mOrderListView.setOnLoadMoreListener(this);
        // The full-page loading view is shown as soon as listeners are attached, before the first
        // request.
        mPageView.showLoading();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        firstLoad();
    }

    @Override
    public void onLoadMore() {
        checkReload();
    }

    private void checkReload() {
        if (!mNoMoreDate) {
            requestOrderList();
        }
    }

    private void firstLoad() {
        page = 1;
        mNoMoreDate = false;
        requestOrderList();
    }

    public static ProductOrderListInfoFragment getInstance(OrderListTypeStatus type) {
        ProductOrderListInfoFragment fragment = new ProductOrderListInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestOrderList() {

        // Skips the call while a request is pending or the fragment is detached, so a load-more
        // during a refresh is dropped rather than queued.
        if (mIsLoading || getActivity() == null) {
            return;
        }
        mIsLoading = true;
        if (mTypeStatus == null) {
            //未指定类型时默认使用all
            mTypeStatus = OrderListTypeStatus.all;
        }

        ApiCallback<RespOrderList> callBack = new ApiCallback<RespOrderList>() {

            @Override
            public void onRequestSuccess(RespOrderList respOrderList) {

                // A response without content leaves the page view state unchanged; one with
                // content but no order list only switches to the content view.
                if (respOrderList.content != null) {
                    mPageView.showContent();

                    if (respOrderList.content.order_infos != null) {
                        setListData(respOrderList.content);
                    }
                }
            }

            @Override
            public void onSeesionFailure() {
                super.onSeesionFailure();
                SessionHelper.handleSessionFailure(ProductOrderListInfoFragment.this);
            }

            @Override
            public void onRequestFinish() {
                // The loading flag is cleared only while the fragment is attached, together with
                // the activity's progress indicator and the list's refresh state.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideProgress();
                    mOrderListView.onRefreshComplete();
                    mIsLoading = false;
                }
            }

            @Override
            public void onNetworkFailure(VolleyError error) {
                if (orderListAdapter.getData().isEmpty()) {
                    mPageView.showNetworkError();
                } else {
                    ToastUtil.show(R.string.network_failure_toast);
                }
            }

            @Override
            public void onRequestError(BaseDTO baseDTO) {
                // With no rows, the empty view shows the generic message with no words. With rows
                // present, only a page-1 failure shows a toast, and the list is redrawn.
                if (orderListAdapter.getData().isEmpty()) {
                    mListViewEmptyView.setText(R.string.order_list_empty_all, "");
                } else {
                    if (page == 1) {
                        ToastUtil.show(R.string.order_load_data_fail_tip);
                    }
                    orderListAdapter.notifyDataSetChanged();
                }
            }
        };
        JsonRequest<RespOrderList> request = new JsonRequest<RespOrderList>("https://api.shop.example/order/lists/",
                RespOrderList.class, callBack.getListener(), callBack.getErrorListener());
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Example body for the first page of unpaid orders: count 10, page 1, status 2 (the
        // ordinal of noPay).
        params.put("count", count);
        params.put("page", page);
        params.put("status", mTypeStatus.ordinal());
        request.setBody(GsonUtil.getGson().toJson(params));
        ApiRequestManager.addRequest(request);
    }

    final void setListData(MYRespOrderList respOrderList) {
        String words = respOrderList.order_words;

        // An empty order list means the end of the data. Example: page 3 returns no orders, so
        // mNoMoreDate turns true, nothing is added and page still advances to 4; load-more then
        // stops until a refresh.
        mNoMoreDate = respOrderList.order_infos.size() == 0
                || respOrderList.order_infos == null
                || respOrderList.order_infos.isEmpty() ? true : false;
        if (respOrderList.order_infos.size() >= 0 && respOrderList.order_infos != null) {
            mOrderWordsHeaderView.setText(words);
            // Page 1 replaces the list rather than appending, so a refresh does not duplicate
            // rows.
            if (page == 1) {
                orderListAdapter.getData().clear();
            }
            orderListAdapter.addData(respOrderList.order_infos);
            if (getActivity() != null) {
                orderListAdapter.notifyDataSetChanged();
            }
            page++;
        }

        // With no rows, the empty view shows a message chosen by status plus the server's words;
        // the none status gets no message.
        if (orderListAdapter.getData().size() == 0) {
            if (mTypeStatus == OrderListTypeStatus.all) {
                mListViewEmptyView.setText(R.string.order_list_empty_all, words);
            } else if (mTypeStatus == OrderListTypeStatus.noPay) {
                mListViewEmptyView.setText(R.string.order_list_empty_nopay, words);
            } else if (mTypeStatus == OrderListTypeStatus.noDeliver) {
                mListViewEmptyView.setText(R.string.order_list_empty_delivered,
                        words);
            } else if (mTypeStatus == OrderListTypeStatus.delivered) {
                mListViewEmptyView.setText(R.string.order_list_empty_received, words);
            } else if (mTypeStatus == OrderListTypeStatus.complete) {
                mListViewEmptyView.setText(R.string.order_list_empty_completed, words);
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_order_info;
    }

    @Override
    public void process() {
        // The first display loads page 1 and drops any pending refresh request, since that load
        // already fetches fresh data.
        mNeedRefresh = false;
        firstLoad();
    }

    @Override
    public void findViews(View contentView) {
        mOrderListView = (PullToRefreshListView) contentView.findViewById(R.id.order_list_view);
        mOrderListView.setPtrEnabled(true);

        mOrderWordsHeaderView = new OrderHeaderView(getActivity());
        mOrderListView.addHeaderView(mOrderWordsHeaderView);

        orderListAdapter = new OrderListAdapter(getActivity(), this);
        mOrderListView.setAdapter(orderListAdapter);

        // 空布局
        mListViewEmptyView = new OrderEmptyView(getActivity());
        mOrderListView.setEmptyView(mListViewEmptyView);

        // 整个页面的缺省页面
        mPageView = (PageLoadingView) contentView.findViewById(R.id.pageLoadingView);
        mPageView.subscribeRefreshEvent(this);
        mPageView.setContentView(mOrderListView);

        // Reads the status passed by getInstance; requestOrderList falls back to all if it is
        // missing.
        mTypeStatus = (OrderListTypeStatus) getArguments().getSerializable("type");
    }

    @Override
    public void onProductChange() {

        // Tells the parent first so sibling tabs are flagged stale, then reloads this tab from
        // page 1 behind the activity's loading indicator.
        if (mOrderFragmentItemChangeListener != null) {
            mOrderFragmentItemChangeListener.onFragmentItemChange();
        }
        ((BaseActivity) getActivity()).showLoading();
        firstLoad();
    }

    @Override
    public void onUpdateAddress(String orderId, OrderAddressModel originAddress) {
        ActivityNavigator.startUpdateAddress(this, orderId, originAddress);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Only a successful edit with a listener attached notifies the
        // parent and reloads from page 1, and the no-more flag is left as it was.
        if (resultCode == -1 && mOrderFragmentItemChangeListener != null) {
            mOrderFragmentItemChangeListener.onFragmentItemChange();
            page = 1;
            requestOrderList();
        }
    }

    public void setOrderFragmentItemChangeListener(
            OrderFragmentListItemChangeListener orderFragmentItemChangeListener) {
        this.mOrderFragmentItemChangeListener = orderFragmentItemChangeListener;
    }

    public void setNeedRefresh() {
        this.mNeedRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only when the base fragment's lazy-load status is true and a refresh
        // is pending.
        if (getLazyLoadStatus() && mNeedRefresh) {
            mNeedRefresh = false;
            firstLoad();
        }
    }

    @Override
    public void onResumeEx() {
        super.onResumeEx();
        // Same pending-refresh check for onResumeEx, without the lazy-load condition.
        if (mNeedRefresh) {
            mNeedRefresh = false;
            firstLoad();
        }
    }

    public void onEventLogin() {
        firstLoad();
    }

    public void onEventErrorRefresh() {
        firstLoad();
    }

    /**
     * 某个订单列表中的订单发生变化时通知
     */
    public interface OrderFragmentListItemChangeListener {

        /**
         * Called by a tab whenever one of its orders changes, so the parent can mark tabs for
         * refresh.
         */
        public void onFragmentItemChange();
    }

    public enum OrderListTypeStatus {
        /**
         * none takes ordinal 0, so all to complete have ordinals 1 to 5. Those ordinals are sent
         * as the status parameter and, minus one, used as the parent's tab index, so reordering
         * the constants changes both.
         */
        none,
        /**
         * 所有
         */
        all,
        /**
         * 待付款
         */
        noPay,
        /**
         * 待发货
         */
        noDeliver,
        /**
         * 待收货
         */
        delivered,
        /**
         * 已完成
         */
        complete;

        /**
         * Maps "0" to "4" onto all to complete, one below each constant's ordinal; any other
         * string, including null, gives null.
         */
        public static OrderListTypeStatus getTypeFromName(String typeStr) {
            if ("0".equals(typeStr)) {
                return all;
            }

            if ("1".equals(typeStr)) {
                return noPay;
            }

            if ("2".equals(typeStr)) {
                return noDeliver;
            }

            if ("3".equals(typeStr)) {
                return delivered;
            }

            if ("4".equals(typeStr)) {
                return complete;
            }

            return null;
        }

    }
}
