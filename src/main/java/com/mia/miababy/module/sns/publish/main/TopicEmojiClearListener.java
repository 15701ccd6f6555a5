/*
 * Emoji keyboard backspace handler that deletes one character from whichever topic text field last
 * had focus.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

final class TopicEmojiClearListener implements com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener {

    final PublishTopicActivity activity;

    TopicEmojiClearListener(PublishTopicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onEmojiBackspaceClick(View v) {
        activity.lastFocusedEdit.backspace();
    }
}
