package com.mia.miababy.module.sns.detail;

import com.mia.miababy.utils.ActivityLauncher;

final class PostShareRunnable implements Runnable {
    private final SubjectDetailActivity activity;

    PostShareRunnable(final SubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityLauncher.openWeChatLauncher(activity);
    }
}
