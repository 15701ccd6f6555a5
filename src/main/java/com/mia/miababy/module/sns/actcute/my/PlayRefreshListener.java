/*
 * Reloads the personal subject list from page 1 on pull-to-refresh by calling the fragment's
 * lazyLoad.
 */
package com.mia.miababy.module.sns.actcute.my;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class PlayRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ActcuteMyPlayFragment fragment;

    PlayRefreshListener(ActcuteMyPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        fragment.lazyLoad();
    }
}
