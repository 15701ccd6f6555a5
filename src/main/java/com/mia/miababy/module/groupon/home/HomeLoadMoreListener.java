/*
 * Requests the next product page using the fragment's current page number, but does nothing once
 * the fragment's tipShown flag is set.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class HomeLoadMoreListener implements OnLoadMoreListener {
    final GrouponHomeFragment fragment;

    HomeLoadMoreListener(GrouponHomeFragment fragment) { this.fragment = fragment; }

    @Override
    public void onLoadMore() {
        if (!this.fragment.tipShown) {
            this.fragment.requestProductList(this.fragment.page);
        }
    }
}
