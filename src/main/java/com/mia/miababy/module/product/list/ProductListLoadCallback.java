/*
 * Paging callback for the activity product list. loadData writes request parameters into the
 * activity's shared filterParams map and calls one of two search endpoints: the coupon item list
 * when fromCoupon is set, otherwise the activity item list. loadMore reuses loadData. Results
 * return through a ProductListRequestAdapter into onDataLoaded or onLoadMoreDone. Both show the
 * content and notify the adapter, and both may reattach the scroll listener after a delay.
 */
package com.mia.miababy.module.product.list;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.utils.NetworkUtil;
import com.mia.miababy.R;
import com.mia.miababy.dto.ActivityProductDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.Map;

final class ProductListLoadCallback extends RequestAdapter.ListLoadCallback {

    final ActivityProductListActivity activity;

    ProductListLoadCallback(ActivityProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadData(RequestAdapter.PageRequest pageRequest) {
        if (activity.fromCoupon) {
            // This is the activity's own map, not a copy. The keys put here stay in it and are
            // overwritten on every request, and any filter entries already in the map are sent
            // along.
            Map map = activity.filterParams;
            String batchCode = activity.activityId;
            int pageNum = getPage();
            SelectionBar.SortCondition sortCondition = activity.selectionBar.getSortCondition();
            String couponBatchCode = activity.couponBatchCode;
            int globalUse = activity.globalUse;
            ActivityProductListActivity.ProductListRequestAdapter requestAdapter = activity.new ProductListRequestAdapter(pageRequest);
            map.put("batchcode", couponBatchCode);
            map.put("promotion_id", batchCode);
            map.put("order", sortCondition.orderType);
            map.put("sort", sortCondition.sortType);
            map.put("page", pageNum);
            map.put("is_bonded", null);
            map.put("is_global_use", globalUse);
            BaseApi.getHost("/search/getCouponItemList/", ActivityProductDto.class, requestAdapter, map);
        } else {
            Map map = activity.filterParams;
            String activityId = activity.activityId;
            int pageNum = getPage();
            String itemId = activity.itemId;
            SelectionBar.SortCondition sortCondition = activity.selectionBar.getSortCondition();
            String category_id_ng = activity.categoryString;
            ActivityProductListActivity.ProductListRequestAdapter requestAdapter = activity.new ProductListRequestAdapter(pageRequest);
            String act_promotion_code = activity.promotionType;
            String act_goods_gift = activity.joinGift;
            map.put("promotion_id", activityId);
            // When a promotion type is set, the sort is forced to price ascending and the
            // selection bar's choice is ignored.
            if (!TextUtils.isEmpty(act_promotion_code)) {
                map.put("order", SelectionBar.OrderType.price);
                map.put("sort", SelectionBar.SortType.asc);
            } else {
                map.put("order", sortCondition.orderType);
                map.put("sort", sortCondition.sortType);
            }
            map.put("page", pageNum);
            map.put("is_bonded", null);
            map.put("category_id_ng", category_id_ng);
            map.put("join_gift", act_goods_gift);
            map.put("item_id", itemId);
            BaseApi.getHost("/category/activityItemList/", ActivityProductDto.class, requestAdapter, map);
        }
    }

    @Override
    protected void onDataLoaded(ArrayList<? extends MYData> data) {
        // After a first-page load, the list scrolls smoothly back to position 0.
        this.onPageLoaded(data);

        activity.listView.getRefreshableView().smoothScrollToPosition(0);
    }

    @Override
    protected void onRequestError(BaseDTO dto) {
        super.onRequestError(dto);

        // With a null dto only the base handling runs; otherwise the empty-products toast is also
        // shown.
        if (dto == null) {
            return;
        }

        AppUtils.showToast(R.string.outlet_products_empty);
    }

    private void onPageLoaded(ArrayList<? extends MYData> datas) {
        activity.pageLoadingView.showContent();

        // The empty-products toast shows whenever the load leaves nothing held, but the content
        // view is still shown.
        if (this.isEmpty()) {
            AppUtils.showToast(R.string.outlet_products_empty);
        }

        activity.adapter.notifyDataSetChanged();

        // Reattaching is scheduled only when the loading view is gone. 300 ms later,
        // ReattachScrollListener sets the activity's scroll listener if the list has none.
        if (activity.pageLoadingView.getLoadingView().getVisibility() == View.GONE) {
            new Handler().postDelayed(new ReattachScrollListener(this), 300);
        }
    }

    @Override
    public void loadMore(RequestAdapter.PageRequest pageRequest) {
        // Next pages use the same request as the first page. getPage supplies the page
        // number.
        this.loadData(pageRequest);
    }

    @Override
    protected void onStartLoading() {
        // The loading view is shown only while a network connection exists.
        if (NetworkUtil.isNetworkConnected(activity)) {
            activity.pageLoadingView.showLoading();
        }
    }

    @Override
    protected void onRequestFinish() {
        activity.pageLoadingView.hideLoading();
        activity.listView.onRefreshComplete();
    }

    @Override
    protected void showError() {
        // If the error comes with an empty adapter, the search bar hides and the whole page shows
        // a network error. The early return skips the list's load-more error. Otherwise a toast
        // and the list error both appear.
        if (activity.adapter.isEmpty()) {
            activity.searchBarLayout.setVisibility(View.GONE);
            activity.pageLoadingView.showNetworkError();
            return;
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
        activity.listView.showLoadNetworkError();
    }

    @Override
    protected void onLoadMoreDone(ArrayList<? extends MYData> data) {
        // Both first and later pages share onPageLoaded for showing content and notifying the
        // adapter.
        this.onPageLoaded(data);
        // A null or empty page ends load-more.
        activity.listView.onLoadMoreComplete(data == null || data.isEmpty());
    }
}
