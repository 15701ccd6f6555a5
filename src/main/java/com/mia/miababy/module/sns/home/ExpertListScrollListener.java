/*
 * Requests another page of the expert list when scrolling brings the end of the list near.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;

final class ExpertListScrollListener extends RecyclerView.OnScrollListener {
    final SNSHomeExpertListFragment fragment;

    ExpertListScrollListener(SNSHomeExpertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Runs on every scroll state change and needs the adapter to be set.
        int itemCount = recyclerView.getAdapter().getItemCount();
        int lastVisibleItem = fragment.layoutManager.findLastVisibleItemPosition();
        // Triggers within four items of the end; for example, 20 items with last visible position
        // 16 gives 4. The load only starts when hasMoreData is false.
        if (itemCount - lastVisibleItem <= 4) {
            if (!fragment.hasMoreData) {
                fragment.loadPage(fragment.page);
            }
        }
    }
}
