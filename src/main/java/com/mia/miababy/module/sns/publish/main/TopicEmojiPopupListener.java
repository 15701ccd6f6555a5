package com.mia.miababy.module.sns.publish.main;

/**
 * Callback for when the emoji popup is dismissed; its handler takes no action.
 */
final class TopicEmojiPopupListener implements com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener {

    final PublishTopicActivity activity;

    TopicEmojiPopupListener(PublishTopicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onEmojiPopupDismiss() {
    }
}
