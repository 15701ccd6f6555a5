/*
 * A banner view fixed to a 750:220 width-to-height ratio. The one- and two-argument constructors
 * also mark it with the cart banner type, and setCartBannerRatio lets callers change the ratio.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.mia.miababy.model.MYBannerData;

public class CartRecommendBannerView extends MYBannerView {


	public CartRecommendBannerView(Context context) {
		this(context, null);
	}

	public CartRecommendBannerView(Context context, AttributeSet attr) {
		super(context, attr, 0);
        this.setBannerRatio(750, 220);
		this.setBannerType(MYBannerData.BannerType.cart);
	}
	
	/**
	 * This constructor sets the ratio but not the cart banner type.
	 */
	public CartRecommendBannerView(Context context, AttributeSet attr,int defStyle){
		super(context, attr, defStyle);
        this.setBannerRatio(750, 220);
	}
	
	public void setCartBannerRatio(int width,int height){
		this.setBannerRatio(width, height);
	}
}
