/*
 * Calls lazyLoad on ActcuteMyRedFragment again when the refresh control of the page's error view
 * is tapped, so loading is retried.
 */
package com.mia.miababy.module.sns.actcute.my;

import com.mia.commons.widget.PageLoadingView;

final class ActcuteMyRedErrorRetryListener implements PageLoadingView.OnErrorRefreshClickListener {
    final ActcuteMyRedFragment fragment;

    ActcuteMyRedErrorRetryListener(ActcuteMyRedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.fragment.lazyLoad();
    }
}
