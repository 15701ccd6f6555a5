/*
 * On pull to refresh, resets the fragment's cursor to "0" before reloading home data, so the
 * request is made with that cursor value.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final GrouponHomeFragment fragment;

    HomeRefreshListener(GrouponHomeFragment fragment) { this.fragment = fragment; }

    @Override
    public void onRefresh(PullToRefreshBase v) {
        this.fragment.cursor = "0";
        this.fragment.requestHomeData();
    }
}
