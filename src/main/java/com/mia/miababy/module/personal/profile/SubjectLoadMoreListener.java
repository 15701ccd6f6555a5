package com.mia.miababy.module.personal.profile;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Load-more listener for the subject list. It asks for the fragment's next page only while noMore
 * is false.
 */
final class SubjectLoadMoreListener implements OnLoadMoreListener {
    final UserSpaceSubjectFragment fragment;

    SubjectLoadMoreListener(UserSpaceSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // noMore is false after a non-empty page and true after an empty one. So a load happens
        // only while the last page returned items.
        if (!this.fragment.noMore) {
            UserSpaceSubjectFragment.requestPage(this.fragment, this.fragment.page);
        }
    }
}
