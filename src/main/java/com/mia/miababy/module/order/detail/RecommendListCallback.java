/*
 * Handles one page of recommended products: it appends the page to the activity's list, advances
 * the page counter, refreshes the adapter and tells the list view loading finished; errors are
 * ignored.
 */
package com.mia.miababy.module.order.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;

final class RecommendListCallback extends ApiCallbacks.ResponseCallback<RecommendProduct> {

    final OrderDetailActivity activity;

    RecommendListCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        super.onSuccess(dto);
        RecommendProduct data = (RecommendProduct) dto;
        if (data != null) {
            activity.recommendProductContent = data.content;
            // True when the page brought no products, whether content, its list or the list's
            // items are missing; passed to onLoadMoreComplete below.
            activity.loadingMore = data.content == null || data.content.productInfos == null || data.content.productInfos.isEmpty();
            if (data.content != null && data.content.productInfos != null && !data.content.productInfos.isEmpty()) {
                // Page 1 replaces earlier items; e.g. pageIndex 1 clears, adds, then becomes 2.
                if (activity.pageIndex == 1) {
                    activity.recommendItems.clear();
                }
                activity.recommendItems.addAll(data.content.productInfos);
            }
            activity.pageIndex++;
            activity.adapter.notifyDataSetChanged();
            activity.listView.onLoadMoreComplete(activity.loadingMore);
        }
    }

    @Override
    public final void onError(VolleyError error) { }
}
