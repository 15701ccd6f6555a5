/*
 * Drives paging for the question list: each load-more gesture asks the fragment for its current
 * pageNum, unless an empty page has already set loaded.
 */
package com.mia.miababy.module.personal.profile;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class QuestionLoadMoreListener implements OnLoadMoreListener {
    final UserSpaceQuestionFragment fragment;

    QuestionLoadMoreListener(UserSpaceQuestionFragment userSpaceQuestionFragment) {
        super();
        this.fragment = userSpaceQuestionFragment;
    }

    @Override
    public final void onLoadMore() {
        if (!this.fragment.loaded) {
            this.fragment.loadPage(this.fragment.pageNum);
        }
    }
}
