package com.mia.miababy.module.personal.profile;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Load-more listener for the topic list. It loads the fragment's current page only while noMore
 * is false.
 */
final class TopicLoadMoreListener implements OnLoadMoreListener {
    final UserSpaceTopicFragment fragment;

    TopicLoadMoreListener(UserSpaceTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!this.fragment.noMore) {
            this.fragment.loadPage(this.fragment.page);
        }
    }
}
