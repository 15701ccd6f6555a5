/*
 * Load-more handler for the repository list: it asks the fragment to load more unless the fragment
 * has flagged that no more data exists.
 */
package com.mia.miababy.module.plus.material;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class RepositoryLoadMoreListener implements OnLoadMoreListener {

    final PlusMaterialRepositoryFragment fragment;

    RepositoryLoadMoreListener(PlusMaterialRepositoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!fragment.noMoreData) {
            fragment.loadData();
        }
    }
}
