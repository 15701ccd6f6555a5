/*
 * Forwards the list's load-more event to the fragment's static loadMoreIfAvailable helper, which
 * decides whether another page is fetched.
 */
package com.mia.miababy.module.personal.coupon;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class AlreadyUseCouponLoadMoreListener implements OnLoadMoreListener {
    final AlreadyUseCouponFragment fragment;

    AlreadyUseCouponLoadMoreListener(AlreadyUseCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        AlreadyUseCouponFragment.loadMoreIfAvailable(this.fragment);
    }
}
