/*
 * Retries the personal subject list from page 1 when the loading view's error-refresh action
 * fires, by calling the fragment's lazyLoad.
 */
package com.mia.miababy.module.sns.actcute.my;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

    final ActcuteMyPlayFragment fragment;

    ErrorRefreshListener(ActcuteMyPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        fragment.lazyLoad();
    }
}
