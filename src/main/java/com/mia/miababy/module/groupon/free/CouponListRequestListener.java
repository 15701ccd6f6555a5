/*
 * Handles the reply to one coupon-page request and writes straight into FreeCouponListActivity's
 * fields. The page number is fixed at construction, so each request gets its own listener. A page
 * 1 reply resets the list, the rule banner and the tip, while later pages append. A successful
 * reply moves activity.page forward, and CouponListLoadMoreListener requests that page next.
 */
package com.mia.miababy.module.groupon.free;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponFreeCouponListDTO;
import com.mia.miababy.utils.AppUtils;

final class CouponListRequestListener extends ApiCallbacks.ResponseCallback {
    final FreeCouponListActivity activity;
    final int page;

    CouponListRequestListener(FreeCouponListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO data) {
        GrouponFreeCouponListDTO couponListDto = (GrouponFreeCouponListDTO) data;
        super.onData(couponListDto);
        this.activity.couponListDto = couponListDto;
        this.activity.loadingView.showContent();
        // A missing or empty coupon list marks the end of the data. For example, a page 3 reply
        // with no coupons sets allLoaded, so load-more stops calling loadCoupons.
        this.activity.allLoaded = couponListDto.content == null || couponListDto.content.free_coupon_list == null || couponListDto.content.free_coupon_list.isEmpty();

        // Only the first page clears the earlier coupons and refreshes the header data, so
        // reloading from page 1 replaces the items instead of duplicating them.
        if (this.page == 1) {
            this.activity.coupons.clear();

            if (couponListDto.content != null) {
                this.activity.ruleView.setData(couponListDto.content.rule_banner);

                this.activity.footerText = couponListDto.content.get_tips;
                this.activity.howView.setTip(this.activity.footerText);
            } else {
                this.activity.ruleView.setData(null);
                this.activity.footerText = null;
            }
        }

        if (couponListDto.content != null && couponListDto.content.free_coupon_list != null) {
            this.activity.coupons.addAll(couponListDto.content.free_coupon_list);
        }

        this.activity.adapter.notifyDataSetChanged();
        // The next page comes from the requested page and is not a counter increment, so a page 2
        // reply always leaves page at 3.
        this.activity.page = this.page + 1;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Stops the list's refresh indicator and clears the activity's loading flag when onStart
        // runs.
        this.activity.listView.onRefreshComplete();
        this.activity.loading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        // Only a successful onData sets couponListDto, so null means nothing has been shown yet
        // and the full-page network error is used. Otherwise a toast appears and the existing list
        // stays visible.
        if (this.activity.couponListDto == null) {
            this.activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO data) {
        // An alert reply is handled the same way as a network error, with a null error object.
        this.onError((VolleyError) null);
    }
}
