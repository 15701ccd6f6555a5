package com.mia.miababy.module.plus.manager;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Loads the next member page, starting at activity.currentPage.
 */
final class MemberLoadMoreListener implements OnLoadMoreListener {
    final MemberManagerListActivity activity;

    MemberLoadMoreListener(MemberManagerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // The load is only started while activity.noMore is false.
        if (!this.activity.noMore) {
            this.activity.loadMembers(this.activity.currentPage);
        }
    }
}
