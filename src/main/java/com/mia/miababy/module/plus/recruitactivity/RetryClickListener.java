package com.mia.miababy.module.plus.recruitactivity;

import com.mia.commons.widget.PageLoadingView;

/**
 * 页面失败后点击刷新事件触发
 */
final class RetryClickListener implements PageLoadingView.OnErrorRefreshClickListener {
    final RecruitActivityDetailActivity activity;

    RetryClickListener(RecruitActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        // Loads the page again from its first page.
        this.activity.requestPage(1);
    }
}
