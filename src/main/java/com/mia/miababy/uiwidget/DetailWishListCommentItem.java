/*
 * Declares a SocialView subclass for one comment row that only forwards the three standard Android
 * view constructors to its parent and adds no behavior of its own.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 单个评论
 *
 */
public class DetailWishListCommentItem extends SocialView {
	
	public DetailWishListCommentItem(Context context) {
		super(context);
	}

	public DetailWishListCommentItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailWishListCommentItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

}
