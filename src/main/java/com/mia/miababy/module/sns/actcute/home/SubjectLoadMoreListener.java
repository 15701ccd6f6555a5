/*
 * Starts the subject fragment's next page load when the list end is reached. It skips the load
 * once hasMore is set, which SubjectDataCallback does on an empty page.
 */
package com.mia.miababy.module.sns.actcute.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class SubjectLoadMoreListener implements OnLoadMoreListener {

    final ActcuteSubjectFragment fragment;

    SubjectLoadMoreListener(ActcuteSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!fragment.hasMore) {
            fragment.loadData();
        }
    }
}
