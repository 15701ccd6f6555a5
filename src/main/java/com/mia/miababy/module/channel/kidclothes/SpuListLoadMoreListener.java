/*
 * Requests the next SPU page on load-more, using the page number that SpuListCallback advanced. It
 * does nothing once noMore is set.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class SpuListLoadMoreListener implements OnLoadMoreListener {
    final KidClothesSpuListActivity activity;

    SpuListLoadMoreListener(KidClothesSpuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.noMore) {
            this.activity.loadPage(this.activity.page);
        }
    }
}
