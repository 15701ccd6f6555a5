/*
 * Handles the coupon-header reply for FreeProductListActivity. A successful reply stores the DTO,
 * shows the content and starts loading products from page 1. It then fills the header and the
 * coupon-count icon when content exists, and hides the header otherwise.
 */
package com.mia.miababy.module.groupon.free;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponFreeCouponDto;
import com.mia.miababy.utils.AppUtils;

final class ProductListRequestListener extends ApiCallbacks.ResponseCallback {
    final FreeProductListActivity activity;

    ProductListRequestListener(FreeProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        GrouponFreeCouponDto couponDto = (GrouponFreeCouponDto) data;
        super.onData(couponDto);
        this.activity.loadingView.showContent();
        this.activity.couponDto = couponDto;
        // Product paging starts again at page 1 on every header reply, even when the header
        // content is missing.
        this.activity.loadProducts(1);

        if (couponDto != null && couponDto.content != null) {
            this.activity.headerView.setVisibility(View.VISIBLE);
            this.activity.headerView.setData(couponDto.content.title, couponDto.content.sub_title, couponDto.content.notices);
            this.activity.iconView.setNum(couponDto.content.free_coupon_total);
            this.activity.adapter.notifyDataSetChanged();
            // The early return means the header is hidden only when couponDto or its content is
            // null.
            return;
        }
        this.activity.headerView.setVisibility(View.GONE);
    }

    @Override
    public final void onError(VolleyError error) {
        // couponDto stays null until the first success, so that case gets the full-page network
        // error and later failures only show a toast.
        if (this.activity.couponDto == null) {
            this.activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onAlert(BaseDTO data) {
        this.onError((VolleyError) null);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Stops the recycler list's refresh indicator and clears the loading flag when onStart
        // runs.
        this.activity.recyclerList.refreshComplete();
        this.activity.loading = false;
    }
}
