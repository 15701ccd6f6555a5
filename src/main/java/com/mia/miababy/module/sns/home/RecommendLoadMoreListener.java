package com.mia.miababy.module.sns.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * The end of the group list asks for the next page of the use type shown.
 */
final class RecommendLoadMoreListener implements OnLoadMoreListener {
    final MYGroupRecommendFragment fragment;

    RecommendLoadMoreListener(MYGroupRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.loadData(fragment.useType);
    }
}
