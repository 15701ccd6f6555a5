package com.mia.miababy.module.sns.publish.main;

import com.vanniktech.emoji.b.f;

/**
 * Emoji listener bound to the topic activity; it implements nothing of its own.
 */
final class PublishTopicEmojiListener implements f {
	final PublishTopicActivity activity;
	PublishTopicEmojiListener(PublishTopicActivity activity) {
		super();
		this.activity = activity;
	}
}
