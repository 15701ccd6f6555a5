/*
 * Keyboard-close listener for PublishTopicActivity's emoji input; onKeyboardClose has no body, so
 * closing the keyboard triggers nothing.
 */
package com.mia.miababy.module.sns.publish.main;

import com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener;

final class PublishTopicEmojiListener implements OnSoftKeyboardCloseListener {
	final PublishTopicActivity activity;
	PublishTopicEmojiListener(PublishTopicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onKeyboardClose() {
	}
}
