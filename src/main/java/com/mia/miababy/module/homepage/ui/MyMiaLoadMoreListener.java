/*
 * Load-more hook that fetches the next batch of recommended products through the fragment's data
 * loader.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class MyMiaLoadMoreListener implements OnLoadMoreListener {
    final MyMiaFragment fragment;

    MyMiaLoadMoreListener(MyMiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.dataManager.loadRecommendProducts();
    }
}
