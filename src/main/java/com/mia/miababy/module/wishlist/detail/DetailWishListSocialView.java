/*
 * A SocialView for the wish list detail screen whose only change is how brand mentions in its text
 * are linked; the three constructors pass through to the parent.
 */
package com.mia.miababy.module.wishlist.detail;

import android.content.Context;
import android.util.AttributeSet;

import com.mia.miababy.uiwidget.social.MiYaClickSpan;
import com.mia.miababy.uiwidget.social.SocialView;

public class DetailWishListSocialView extends SocialView {

	public DetailWishListSocialView(Context context) {
		super(context);
	}

	public DetailWishListSocialView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailWishListSocialView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Marks the text from start to end with a MiYaClickSpan in a fixed colour, whose click goes to
	 * a BrandClickListener holding this view and the brand's id and name.
	 */
	@Override
	public void setBrandSpan(int start, int end, final String brandId, final String brandName){
		setSpan(start, end,new MiYaClickSpan().setClickColor(-13188902).setClickSpanListener(new BrandClickListener(this, brandId, brandName)));
	}

}
