package com.mia.miababy.module.sns.publish.tag;

/**
 * A tag's margins inside the photo, in pixels.
 */
final class TagMargins {
	int left;
	int top;
	int right;
	int bottom;
}
