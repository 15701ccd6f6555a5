/*
 * Receives the order-list response for ProductOrderListInfoFragment. onStart dismisses the
 * progress dialog, ends pull-to-refresh and clears the fragment's isLoading flag. A success with
 * content shows the list and passes the content to the fragment's onOrderListLoaded. On a refresh
 * it also scrolls back to the top. Errors show a full-page network error only while the adapter
 * has no items, and a toast otherwise. An alert with no items switches to the empty state and
 * loads recommended products.
 */
package com.mia.miababy.module.order.list;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RespOrderList;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;

final class OrderListCallback extends ApiCallbacks.ResponseCallback<RespOrderList> {

    final ProductOrderListInfoFragment fragment;

    /**
     * When true, a successful load scrolls the list back to its first row.
     */
    final boolean refresh;

    OrderListCallback(ProductOrderListInfoFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onError(VolleyError error) {

        if (fragment.orderAdapter.getItems().isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public void onSuccess(BaseDTO data) {
        RespOrderList dto = (RespOrderList) data;
        if (dto.content != null) {
            fragment.pageLoadingView.showContent();
            ProductOrderListInfoFragment.onOrderListLoaded(fragment, dto.content);
            if (refresh) {
                fragment.orderListView.getRefreshableView().setSelection(0);
            }
        }
    }

    @Override
    public void onStart() {
        // Returns early if the fragment is detached, which leaves isLoading and the refresh
        // indicator untouched.
        if (fragment.getActivity() == null) {
            return;
        }
        ((BaseActivity) fragment.getActivity()).dismissProgressLoading();
        fragment.orderListView.onRefreshComplete();
        fragment.isLoading = false;
    }

    @Override
    public void onAlert(BaseDTO data) {
        if (fragment.orderAdapter.getItems().isEmpty()) {
            // 没有订单时显示另外的界面
            fragment.showEmptyState();
            // 没有订单，则加载推荐商品
            fragment.loadRecommendProducts();
        } else {
            // Only a failed first page gets a toast; later pages just redraw the list.
            if (fragment.pageIndex == 1) {
                AppUtils.showToast(R.string.request_error_hint);
            }
            fragment.orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoginExpired() {
        super.onLoginExpired();
        EventDispatcher.registerLoginTarget(fragment);
    }
}
