/*
 * Loads the next page when the list asks for more, unless the last reply was empty and set
 * noMoreData; it uses the page already advanced by the previous success.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class TodayLoadMoreListener implements OnLoadMoreListener {

    final ParentingHomeTodayKnowledgeFragment fragment;

    TodayLoadMoreListener(ParentingHomeTodayKnowledgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.noMoreData) {
            fragment.loadSubjects();
        }
    }

}
