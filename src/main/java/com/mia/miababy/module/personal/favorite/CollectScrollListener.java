/*
 * Drives paging for CollectFragment: on every scroll state change it loads the next page once the
 * last visible row is within four of the end.
 */
package com.mia.miababy.module.personal.favorite;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class CollectScrollListener extends RecyclerView.OnScrollListener {
    final CollectFragment fragment;

    CollectScrollListener(CollectFragment collectFragment) {
        this.fragment = collectFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int lastPosition = ((LinearLayoutManager) fragment.layoutManager).findLastVisibleItemPosition();
        // Example: 20 items with last visible position 16 gives 4, so loading starts unless the
        // fragment is already loading or has no more data.
        if (recyclerView.getAdapter().getItemCount() - lastPosition <= 4 && !fragment.noMoreData && !fragment.loading) {
            fragment.loadData();
        }
    }
}
