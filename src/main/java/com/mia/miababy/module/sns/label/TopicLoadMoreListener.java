/*
 * Asks the fragment for its next page when the list wants more, unless the last reply came back
 * empty.
 */
package com.mia.miababy.module.sns.label;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class TopicLoadMoreListener implements OnLoadMoreListener {
    final TopicFragment fragment;

    TopicLoadMoreListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onLoadMore() {
        if (!fragment.reachedEnd) {
            fragment.loadPage();
        }
    }
}
