/*
 * Receives one page of coupons for the fragment and merges it into the fragment's shared item
 * list, page counter and noMore flag. A first-page response replaces the list, and later pages
 * append to it. When a page comes back empty, page 1 gets a placeholder EmptyItem with the
 * server's prompt image and note, and paging stops. A failed request switches to the network-error
 * view only if nothing is shown yet.
 */
package com.mia.miababy.module.plus.manager;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusNewCouponDTO;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class CouponListCallback extends ApiCallbacks.ResponseCallback {

    final PlusCouponFragment fragment;
    final int page;

    CouponListCallback(PlusCouponFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO data) {
        PlusNewCouponDTO plusCoupon = (PlusNewCouponDTO) data;
        // Page 1 is a full reload, so old rows are dropped before the new ones are added.
        if(page == 1 && !fragment.items.isEmpty()) {
            fragment.items.clear();
        }
        if(plusCoupon.content != null && plusCoupon.content.coupon_lists != null && !plusCoupon.content.coupon_lists.isEmpty()) {
            fragment.items.addAll(plusCoupon.content.coupon_lists);
            fragment.noMore = false;
        } else {
            // Only page 1 gets a placeholder row; an empty later page just marks the end and adds
            // nothing.
            if(page == 1) {
                PlusCouponFragment.EmptyItem item = fragment.new EmptyItem();
                if(plusCoupon.content != null) {
                    item.bannerInfo = plusCoupon.content.prompt_img;
                    item.text = plusCoupon.content.prompt_note;
                }
                // The banner is shown only on the unused-coupons tab.
                if(fragment.states == CouponApi.CouponStates.unused) {
                    item.showBanner = true;
                }
                fragment.items.add(item);
            }
            fragment.noMore = true;
        }
        // Example: a response for page 2 sets currentPage to 3, which the load-more listener
        // requests next.
        fragment.currentPage = page + 1;
        fragment.adapter.notifyDataSetChanged();
        if(!fragment.items.isEmpty()) {
            fragment.loadingView.showContent();
        } else {
            fragment.loadingView.showEmpty();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // A failed later page leaves the existing rows visible; only an empty list switches to the
        // error view.
        if(fragment.items.isEmpty()) {
            fragment.loadingView.showNetworkError();
        }
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
        ((BaseActivity) fragment.getActivity()).dismissProgressLoading();
        fragment.refreshList.refreshComplete();
        fragment.loading = false;
    }
}
