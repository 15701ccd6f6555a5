package com.mia.miababy.module.sns.publish.main;

/**
 * Callback for when the emoji popup is shown; its handler takes no action.
 */
final class TopicEmojiPopupDismissListener implements com.vanniktech.emoji.listeners.OnEmojiPopupShownListener {

    final PublishTopicActivity activity;

    TopicEmojiPopupDismissListener(PublishTopicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onEmojiPopupShown() {
    }
}
