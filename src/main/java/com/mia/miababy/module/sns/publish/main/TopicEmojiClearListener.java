package com.mia.miababy.module.sns.publish.main;

import android.view.View;

/**
 * Deletes in the edit that had focus last.
 */
final class TopicEmojiClearListener implements com.vanniktech.emoji.b.a_2 {

    final PublishTopicActivity activity;

    TopicEmojiClearListener(PublishTopicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void a(View v) {
        activity.lastFocusedEdit.a();
    }
}
