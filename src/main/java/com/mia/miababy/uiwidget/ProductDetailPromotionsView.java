/*
 * A white vertical list of promotion rows. setData clears the old rows, then hides the list for a
 * null or empty input or adds one ProductDetailPromotionView per promotion, in order.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.model.MYPromotion;

import java.util.List;

/**
 * 促销活动列表
 */
public class ProductDetailPromotionsView extends LinearLayout {

	public ProductDetailPromotionsView(Context context) {
		this(context, null);
	}
	
	public ProductDetailPromotionsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundColor(Color.WHITE);
		this.setOrientation(VERTICAL);
	}
	
	public void setData(List<MYPromotion> prormotions){
		this.removeAllViews();

		boolean show = prormotions != null && !prormotions.isEmpty();
		this.setVisibility(show ? View.VISIBLE : View.GONE);
		if(show){
			this.addPromotionViews(prormotions);
		}
	}
	
	private void addPromotionViews(List<MYPromotion> prormotions){
		for (int i = 0; i < prormotions.size(); i++) {
			ProductDetailPromotionView promotionView = new ProductDetailPromotionView(this.getContext());
			// Only the final index gets lastItem true, which hides that row's bottom divider; with
			// 3 promotions, only index 2 has no divider.
			promotionView.setData(prormotions.get(i), i == (prormotions.size() - 1));
			this.addView(promotionView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
	}
}
