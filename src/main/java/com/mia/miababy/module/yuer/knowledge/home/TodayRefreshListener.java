/*
 * Restarts from the first page on pull-to-refresh; the reset page makes the success callback clear
 * the old subjects before adding new ones.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class TodayRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ParentingHomeTodayKnowledgeFragment fragment;

    TodayRefreshListener(ParentingHomeTodayKnowledgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase pullToRefreshBase) {
        // Returning before the reset keeps a running request's page from changing underneath it.
        if (fragment.loading) {
            return;
        }

        fragment.page = 1;
        fragment.loadSubjects();
    }

}
