package com.mia.emoji;

import com.mia.miababy.R;
import com.vanniktech.emoji.EmojiProvider;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;

/**
 * The app's emoji set for EmojiManager (AppInitializer installs it). The app's emoji images are
 * not in the tree: one category with one emoji drawn by the app's expression icon, as
 * EmojiManager needs at least one.
 */
public final class AppEmojiProvider implements EmojiProvider {

	@Override
	public EmojiCategory[] getCategories() {
		return new EmojiCategory[] { new EmojiCategory() {
			@Override
			public Emoji[] getEmojis() {
				return new Emoji[] { new Emoji(0x1F600, R.drawable.sns_publish_topic_expression_icon) };
			}

			@Override
			public int getIcon() {
				return R.drawable.sns_publish_topic_expression_icon;
			}
		} };
	}
}
