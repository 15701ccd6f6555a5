/*
 * Load-more hook that asks CouponPageFragment for its nextPage, unless the last page came back
 * empty (noMoreData) or a request is flagged as in flight (loading).
 */
package com.mia.miababy.module.couponcenter.page;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class CouponLoadMoreListener implements OnLoadMoreListener {

    final CouponPageFragment fragment;

    CouponLoadMoreListener(CouponPageFragment couponPageFragment) {
        this.fragment = couponPageFragment;
    }

    public final void onLoadMore() {
        if (this.fragment.noMoreData) {
            return;
        }
        if (this.fragment.loading) {
            return;
        }
        this.fragment.loadPage(this.fragment.nextPage);
    }
}
