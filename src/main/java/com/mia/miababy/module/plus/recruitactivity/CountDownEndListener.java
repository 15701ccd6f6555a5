/*
 * Replaces the header view's countdown text with the fixed "活动已结束" message when onFinish is
 * called, using the header it was built with.
 */
package com.mia.miababy.module.plus.recruitactivity;

import com.mia.miababy.module.groupon.home.GrouponSupportCountDownView;

/**
 * 倒计时完成监听器
 */
final class CountDownEndListener implements GrouponSupportCountDownView.FinishListener {
    final RecruitActivityDetailHeaderView headerView;

    CountDownEndListener(RecruitActivityDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onFinish() {
        this.headerView.mCountDown.setText("活动已结束");
    }
}
