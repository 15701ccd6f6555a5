package com.mia.miababy.module.sns.detail;

import com.mia.miababy.utils.ActivityLauncher;

final class ActivityRunnable implements Runnable {
    private final SubjectDetailActivity activity;

    ActivityRunnable(final SubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityLauncher.openWeChatLauncher(activity);
    }
}
