/*
 * Load-more hook for a pull-to-refresh list; each trigger calls loadMoreIfNeeded on the
 * RedBagInfoActivty it was built with.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class RedBagInfoLoadMoreListener implements OnLoadMoreListener {
    final RedBagInfoActivty activity;

    RedBagInfoLoadMoreListener(RedBagInfoActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        this.activity.loadMoreIfNeeded();
    }
}
