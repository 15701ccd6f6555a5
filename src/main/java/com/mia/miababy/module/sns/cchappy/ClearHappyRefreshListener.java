/*
 * Handles pull-to-refresh on the subject list by setting the activity's page back to 1 before
 * loading, so the callback replaces the list instead of appending to it.
 */
package com.mia.miababy.module.sns.cchappy;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ClearHappyRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ClearHappySubjectListActivity activity;

    ClearHappyRefreshListener(ClearHappySubjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.activity.page = 1;
        this.activity.loadSubjects();
    }
}
