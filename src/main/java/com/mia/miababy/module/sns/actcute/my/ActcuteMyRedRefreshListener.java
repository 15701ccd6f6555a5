/*
 * Reloads ActcuteMyRedFragment on pull-to-refresh by calling its lazyLoad, the same method the
 * error retry listener calls.
 */
package com.mia.miababy.module.sns.actcute.my;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ActcuteMyRedRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ActcuteMyRedFragment fragment;

    ActcuteMyRedRefreshListener(ActcuteMyRedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.fragment.lazyLoad();
    }
}
