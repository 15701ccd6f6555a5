/*
 * Inserts the tapped emoji into the topic text field that last had focus, via lastFocusedEdit.
 */
package com.mia.miababy.module.sns.publish.main;

import com.vanniktech.emoji.EmojiImageView;

final class TopicEmojiClickListener implements com.vanniktech.emoji.listeners.OnEmojiClickListener {

    final PublishTopicActivity activity;

    TopicEmojiClickListener(PublishTopicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onEmojiClick(EmojiImageView emojiImageView, com.vanniktech.emoji.emoji.Emoji emoji) {
        activity.lastFocusedEdit.input(emoji);
    }
}
