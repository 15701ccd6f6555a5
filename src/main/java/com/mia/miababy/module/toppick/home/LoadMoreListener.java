/*
 * Forwards the list's load-more event to the activity, requesting nextPage unless a page with no
 * products has set loadedAll.
 */
package com.mia.miababy.module.toppick.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
    final BetaIndexActivity activity;

    LoadMoreListener(BetaIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.loadedAll) {
            this.activity.loadPage(this.activity.nextPage);
        }
    }
}
