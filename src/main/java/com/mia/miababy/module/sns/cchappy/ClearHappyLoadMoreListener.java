/*
 * Passes the list's load-more gesture to the subject list activity, and asks for the next page
 * only while the activity's refreshing flag is false.
 */
package com.mia.miababy.module.sns.cchappy;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ClearHappyLoadMoreListener implements OnLoadMoreListener {
    final ClearHappySubjectListActivity activity;

    ClearHappyLoadMoreListener(ClearHappySubjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.refreshing) {
            this.activity.loadSubjects();
        }
    }
}
