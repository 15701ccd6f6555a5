package com.mia.miababy.module.sns.publish.main;

import android.view.View;

/**
 * Scrolls the topic screen's scroll view back to the top when run.
 */
final class TopicScrollToTopRunnable implements Runnable {

    final PublishTopicActivity activity;

    TopicScrollToTopRunnable(PublishTopicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_UP);
    }
}
