/*
 * Banner view for the cart's recommendation area, fixed to a 750 by 220 ratio and the cart banner
 * type.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.util.AttributeSet;

import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.uiwidget.MYBannerView;

public class CartRecommendBannerView extends MYBannerView {

	public CartRecommendBannerView(Context context) {
		this(context, null);
	}

	public CartRecommendBannerView(Context context, AttributeSet attrs) {
		// Both constructors end here with defStyle 0, so the ratio and type are applied in either
		// case.
		super(context, attrs, 0);
		this.setBannerRatio(750, 220);
		this.setBannerType(MYBannerData.BannerType.cart);
	}
}
