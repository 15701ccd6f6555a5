/*
 * Lays out one white row holding a left and a right coupon card. setCoupons fills the left card
 * and shows the right card only when a second coupon exists. setContainerPadding sets the row's
 * vertical spacing from its two flags.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCoupon;

public class BrandCouponItem extends LinearLayout {
	private BrandCouponView leftCouponView;
	private BrandCouponView rightCouponView;
	private LinearLayout couponContainer;

	public BrandCouponItem(Context context) {
		super(context);
		inflate(getContext(), R.layout.brand_coupon_item, this);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		leftCouponView = (BrandCouponView) findViewById(R.id.leftBrandCouponView);
		rightCouponView = (BrandCouponView) findViewById(R.id.rightBrandCouponView);
		couponContainer = (LinearLayout) findViewById(R.id.couponContainer);
	}

	/**
	 * The left coupon is passed straight to BrandCouponView.setData, which reads its fields, so it
	 * must be non-null. A null right coupon makes that card INVISIBLE, so it still keeps its space
	 * in the layout.
	 */
	public final void setCoupons(MYCoupon leftCoupon, MYCoupon rightCoupon) {
		leftCouponView.setData(leftCoupon);
		if (null != rightCoupon) {
			rightCouponView.setVisibility(VISIBLE);
			rightCouponView.setData(rightCoupon);
		} else {
			rightCouponView.setVisibility(INVISIBLE);
		}
	}

	public final void setContainerPadding(boolean isTop, boolean isBottom) {
		// Top padding is 15dp when isTop and 10dp otherwise; bottom padding is 15dp only when
		// isBottom and none otherwise.
		int topPadding = isTop ? UiUtils.dpToPx(15) : UiUtils.dpToPx(10);
		int bottomPadding = isBottom ? UiUtils.dpToPx(15) : 0;
		couponContainer.setPadding(0, topPadding, 0, bottomPadding);
	}
}
