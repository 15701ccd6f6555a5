/*
 * Applies one page of MiBean platform coupon results to MemberVoucherFragment. It replaces or
 * extends the fragment's platformList, advances its page counter, toggles the page loading view
 * and refreshes the adapter. Error, alert and expired-login cases show the network error view only
 * when nothing has been loaded yet, so a list already on screen stays visible.
 */
package com.mia.miababy.module.personal.member;


import com.mia.miababy.dto.BaseDTO;
import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.MibeanCouponPlatformListDto;

final class MemberVoucherPlatformCallback extends ApiCallbacks.ResponseCallback<MibeanCouponPlatformListDto> {
    final MemberVoucherFragment fragment;
    /**
     * The page this request asked for; 1 means a fresh first page.
     */
    final int page;

    MemberVoucherPlatformCallback(MemberVoucherFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onData(MibeanCouponPlatformListDto data) {
        super.onData(data);
        if (data.content == null || data.content.mibean_coupon_category_list == null || data.content.mibean_coupon_category_list.mibean_platform_list == null || data.content.mibean_coupon_category_list.mibean_platform_list.isEmpty()) {
            // An empty later page marks the end of the list; an empty first page leaves noMore
            // unchanged.
            if (this.page != 1) {
                this.fragment.noMore = true;
            }
        } else {
            if (this.page == 1) {
                // Clearing happens only on page 1 and only when results exist, so a refresh that
                // returns nothing keeps the old items.
                this.fragment.platformList.clear();
            }
            this.fragment.platformList.addAll(data.content.mibean_coupon_category_list.mibean_platform_list);
        }
        // The counter advances even on an empty result; for example, a response to page 2 sets
        // page to 3.
        this.fragment.page = this.page + 1;
        this.fragment.pageLoadingView.showContent(!this.fragment.platformList.isEmpty());
        this.fragment.pageLoadingView.showEmpty(this.fragment.platformList.isEmpty());
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (this.fragment.platformList.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        MibeanCouponPlatformListDto baseAlert = (MibeanCouponPlatformListDto) baseDTO;
        super.onAlert(baseAlert);
        if (this.fragment.platformList.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onLoginExpired() {
        super.onLoginExpired();
        if (this.fragment.platformList.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.recyclerView.onRefreshComplete();
        this.fragment.loading = false;
    }
}
