/*
 * Lays out two product cells in one row between optional top and bottom spacer views. setData
 * passes each product to its cell, where a null product leaves that slot blank. showTop and
 * showBottom set the spacers to visible or gone.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;

public class StoreRecommendTwoColumnView extends LinearLayout {
	private View mTopMarginView;
	private View mBottomMarginView;
	private StoreRecommendTwoColumnItemView mLeftProductView;
	private StoreRecommendTwoColumnItemView mRightProductView;
	
	public StoreRecommendTwoColumnView(Context context) {
		super(context);
		this.initView(context);
	}

	public StoreRecommendTwoColumnView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.store_recommend_two_column_view, this);
		this.mTopMarginView = this
				.findViewById(R.id.product_top_margin_view);
		this.mBottomMarginView = this
				.findViewById(R.id.product_bottom_margin_view);
		this.mLeftProductView = (StoreRecommendTwoColumnItemView) this
				.findViewById(R.id.left_product_view);
		this.mRightProductView = (StoreRecommendTwoColumnItemView) this
				.findViewById(R.id.right_product_view);
	}

	/**
	 * Either product may be null; that cell turns invisible but still takes up its space.
	 */
	public void setData(MYProductInfo left, MYProductInfo right) {
		this.mLeftProductView.setData(left);
		this.mRightProductView.setData(right);
	}

	/**
	 * GONE removes the spacer from layout entirely, unlike the invisible empty cells.
	 */
	public void showBottom(boolean show) {
		mBottomMarginView.setVisibility(show ? VISIBLE : GONE);
	}

	public void showTop(boolean show) {
		mTopMarginView.setVisibility(show ? VISIBLE : GONE);
	}

}
