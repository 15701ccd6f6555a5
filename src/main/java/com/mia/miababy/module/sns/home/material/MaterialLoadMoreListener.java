/*
 * Fetches fragment.nextPage when the list asks for more, and does nothing once a response has
 * brought no subjects; loadSubjects also skips the call while a request is in flight.
 */
package com.mia.miababy.module.sns.home.material;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class MaterialLoadMoreListener implements OnLoadMoreListener {
    final MaterialListFragment fragment;
    MaterialLoadMoreListener(MaterialListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if(fragment.noMoreData) return;
        fragment.loadSubjects(fragment.nextPage);
    }
}
