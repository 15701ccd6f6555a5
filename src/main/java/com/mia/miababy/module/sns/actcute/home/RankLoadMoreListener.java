/*
 * Asks the rank fragment for its next page when the list reaches its end. It does so only while
 * hasMore is false; RankDataCallback sets that flag.
 */
package com.mia.miababy.module.sns.actcute.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class RankLoadMoreListener implements OnLoadMoreListener {

    final ActcuteRankFragment fragment;

    RankLoadMoreListener(ActcuteRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!fragment.hasMore) {
            fragment.loadData();
        }
    }
}
