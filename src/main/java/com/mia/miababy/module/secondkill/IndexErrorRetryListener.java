/*
 * When the refresh on the index fragment's error view is tapped, the rush-buy list is reloaded,
 * and that reload then requests the time line again.
 */
package com.mia.miababy.module.secondkill;

import com.mia.commons.widget.PageLoadingView;

final class IndexErrorRetryListener implements PageLoadingView.OnErrorRefreshClickListener {
    final SecondKillIndexFragment fragment;

    IndexErrorRetryListener(SecondKillIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        fragment.loadRushBuyList();
    }
}
