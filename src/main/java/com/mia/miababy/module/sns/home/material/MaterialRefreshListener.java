/*
 * Pull-to-refresh handler for a material list: it reloads page 1, and MaterialListCallback then
 * replaces the list instead of appending to it.
 */
package com.mia.miababy.module.sns.home.material;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class MaterialRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MaterialListFragment fragment;

    MaterialRefreshListener(MaterialListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase view) {
        fragment.loadSubjects(1);
    }
}
