/*
 * Load-more hook for a pull-to-refresh list that hands every trigger to
 * NonuseRedBagFragment.loadMoreIfNeeded with the fragment it was built with.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class NonuseLoadMoreListener implements OnLoadMoreListener {
    final NonuseRedBagFragment fragment;

    NonuseLoadMoreListener(NonuseRedBagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        NonuseRedBagFragment.loadMoreIfNeeded(this.fragment);
    }
}
