package com.mia.miababy.module.plus.experience;

import com.mia.commons.widget.PageLoadingView;

/**
 * Retry from the error page asks for the experience info again.
 */
final class DetailErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final PlusExperienceDetailActivity activity;

    DetailErrorRefreshListener(PlusExperienceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.activity.requestData();
    }
}
