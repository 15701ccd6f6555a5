/*
 * Turns a pull-to-refresh gesture into a refreshPage call on the fragment.
 */
package com.mia.miababy.module.headline;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class HeadLineRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final HeadLineHomeFragment fragment;

    HeadLineRefreshListener(HeadLineHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        fragment.refreshPage();
    }
}
