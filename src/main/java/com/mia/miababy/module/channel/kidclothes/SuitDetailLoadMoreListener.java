/*
 * Loads the next SPU page for the suit detail by calling loadSpuList with the activity's current
 * page. It skips the request once noMore is set.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class SuitDetailLoadMoreListener implements OnLoadMoreListener {
    final KidClothesSuitDetailActivity activity;

    SuitDetailLoadMoreListener(KidClothesSuitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.noMore) {
            KidClothesSuitDetailActivity.loadSpuList(this.activity, this.activity.page);
        }
    }
}
