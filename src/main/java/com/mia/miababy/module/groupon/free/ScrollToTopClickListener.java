/*
 * Click handler for the scroll-to-top button: it smoothly scrolls the activity's inner
 * RecyclerView back to position 0.
 */
package com.mia.miababy.module.groupon.free;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {
    final FreeProductListActivity activity;

    ScrollToTopClickListener(FreeProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.recyclerList.getRefreshableView().smoothScrollToPosition(0);
    }
}
