/*
 * Comment row widget for the wish list detail screen that adds nothing to SocialView; each of its
 * three constructors passes its arguments straight to the matching parent constructor.
 */
package com.mia.miababy.module.wishlist.detail;

import android.content.Context;
import android.util.AttributeSet;

import com.mia.miababy.uiwidget.social.SocialView;

public class DetailWishListCommentItem extends SocialView {

	public DetailWishListCommentItem(Context context) {
		super(context);
	}

	public DetailWishListCommentItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailWishListCommentItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
