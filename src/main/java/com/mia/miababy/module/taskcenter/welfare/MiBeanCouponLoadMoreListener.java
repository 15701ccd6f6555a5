/*
 * When the pull-to-refresh list asks for more, requests the page held in the fragment's page
 * counter, which MiBeanCouponListCallback advances after each received page.
 */
package com.mia.miababy.module.taskcenter.welfare;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class MiBeanCouponLoadMoreListener implements OnLoadMoreListener {
    final WelfareMiBeanCouponFragment fragment;
    MiBeanCouponLoadMoreListener(WelfareMiBeanCouponFragment fragment) {this.fragment = fragment;}
    @Override
    public final void onLoadMore() {
        this.fragment.loadPage(this.fragment.page);
    }
}
