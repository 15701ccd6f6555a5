/*
 * Handles responses for the exchanged-coupon record list of MemberMiBeanCouponExchangeActivity,
 * writing straight into its adapter, pageNo, loading flag, list view and loading view. Each page
 * with records is appended and moves the page counter on. On alerts and errors an empty list gets
 * the full-page network error, and a list that already has rows falls through to the base
 * callback's handling.
 */
package com.mia.miababy.module.personal.member;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberCouponRecordListDTO;

final class CouponRecordCallback extends ApiCallbacks.ResponseCallback {
    final MemberMiBeanCouponExchangeActivity exchangeActivity;

    CouponRecordCallback(MemberMiBeanCouponExchangeActivity activity) {
        exchangeActivity = activity;
    }

    @Override
    public final void onData(BaseDTO dtoResult) {
        MemberCouponRecordListDTO dto = (MemberCouponRecordListDTO) dtoResult;
        if (dto.content.exchanged_coupon_list != null && !dto.content.exchanged_coupon_list.isEmpty()) {
            // The first page replaces the existing rows. An empty or null page leaves both the
            // rows and pageNo unchanged, so the next request asks for the same page again.
            if (this.exchangeActivity.pageNo == 1) {
                this.exchangeActivity.adapter.clear();
            }
            this.exchangeActivity.pageNo++;
            this.exchangeActivity.adapter.addCoupons(dto.content.exchanged_coupon_list);
        }
        if (this.exchangeActivity.adapter.isEmpty()) {
            this.exchangeActivity.loadingView.showEmpty();
        } else {
            this.exchangeActivity.loadingView.showContent();
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        if (this.exchangeActivity.adapter.isEmpty()) {
            this.exchangeActivity.loadingView.showNetworkError();
        } else {
            super.onAlert(dto);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.exchangeActivity.adapter.isEmpty()) {
            this.exchangeActivity.loadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.exchangeActivity.loading = false;
        this.exchangeActivity.listView.refreshComplete();
    }

    /**
     * Returns false exactly when the list is empty, the case where onAlert and onError show the
     * page error themselves.
     */
    @Override
    protected final boolean shouldShowError() {
        return !this.exchangeActivity.adapter.isEmpty();
    }
}
