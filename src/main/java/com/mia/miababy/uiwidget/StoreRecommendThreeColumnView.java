/*
 * Lays out three product cells in one row between optional top and bottom spacer views. setData
 * hands each product to its cell, where a null product leaves a blank but space-holding slot.
 * showTop and showBottom set the spacers to visible or gone, and a gone spacer takes no space.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;

public class StoreRecommendThreeColumnView extends LinearLayout {
	private View mTopMarginView;
	private View mBottomMarginView;
	private StoreRecommendThreeColumnItemView mLeftProductView;
	private StoreRecommendThreeColumnItemView mMiddleProductView;
	private StoreRecommendThreeColumnItemView mRightProductView;
	private LinearLayout productContainer;
	
	public StoreRecommendThreeColumnView(Context context) {
		super(context);
		this.initView(context);
	}

	public StoreRecommendThreeColumnView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}

	/**
	 * Children are looked up by id in the inflated layout; the casts require those ids to hold
	 * StoreRecommendThreeColumnItemView instances.
	 */
	private void initView(Context context) {
		inflate(context, R.layout.store_recommend_three_column_view, this);
		this.mTopMarginView = this
				.findViewById(R.id.product_top_margin_view);
		this.mBottomMarginView = this
				.findViewById(R.id.product_bottom_margin_view);
		this.productContainer = (LinearLayout) this.findViewById(R.id.product_container);
		this.mLeftProductView = (StoreRecommendThreeColumnItemView) this
				.findViewById(R.id.left_product_view);
		this.mMiddleProductView = (StoreRecommendThreeColumnItemView) this.findViewById(R.id.middle_product_view);
		this.mRightProductView = (StoreRecommendThreeColumnItemView) this
				.findViewById(R.id.right_product_view);
	}

	/**
	 * Any of the three may be null, which hides only that cell while its space is kept.
	 */
	public void setData(MYProductInfo left, MYProductInfo middle, MYProductInfo right) {
		this.mLeftProductView.setData(left);
		this.mMiddleProductView.setData(middle);
		this.mRightProductView.setData(right);
	}

	public void showBottom(boolean show) {
		mBottomMarginView.setVisibility(show ? VISIBLE : GONE);
	}

	public void showTop(boolean show) {
		mTopMarginView.setVisibility(show ? VISIBLE : GONE);
	}

}
