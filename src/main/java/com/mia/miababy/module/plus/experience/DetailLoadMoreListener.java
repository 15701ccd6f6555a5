package com.mia.miababy.module.plus.experience;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Loads the next page of recommended products while more are expected.
 */
final class DetailLoadMoreListener implements OnLoadMoreListener {
    final PlusExperienceDetailActivity activity;

    DetailLoadMoreListener(PlusExperienceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (this.activity.hasMore) {
            PlusExperienceDetailActivity.requestProductList(this.activity, this.activity.page);
        }
    }
}
