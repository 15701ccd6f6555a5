package com.mia.miababy.module.sns.publish.main;

/**
 * Receives the soft keyboard height when the keyboard opens; its handler takes no action.
 */
final class TopicEmojiKeyboardListener implements com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener {

    final PublishTopicActivity activity;

    TopicEmojiKeyboardListener(PublishTopicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onKeyboardOpen(int keyBoardHeight) {
    }
}
