package com.mia.miababy.module.plus.experience;

import com.mia.commons.widget.ptr.PullToRefreshBase;

/**
 * Pull-to-refresh reloads the experience info; its callback then reloads the products from page 1.
 */
final class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final PlusExperienceDetailActivity activity;

    DetailRefreshListener(PlusExperienceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.activity.requestData();
    }
}
