/*
 * Lays out three ThreeColumnProductMinimView cells in one inflated row, with an optional tip.
 * setProducts hands each product to its cell in order, and setTip shows the tip container only for
 * non-empty text.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;

public class ThreeColumnProductItemView extends LinearLayout {
	
	private View tipContainer;
	private TextView tipView;
	private ThreeColumnProductMinimView firstItemView;
	private ThreeColumnProductMinimView secondItemView;
	private ThreeColumnProductMinimView thirdItemView;

	public ThreeColumnProductItemView(Context context) {
		super(context);
		// Inflating with this view as root makes the layout's views its children, so the lookups
		// below find them.
		inflate(context, R.layout.product_three_column_product_item_view, this);
		
		tipContainer = findViewById(R.id.tip_container);
		tipView = (TextView) findViewById(R.id.tip);
		firstItemView = (ThreeColumnProductMinimView) findViewById(R.id.minim_product_view1);
		secondItemView = (ThreeColumnProductMinimView) findViewById(R.id.minim_product_view2);
		thirdItemView = (ThreeColumnProductMinimView) findViewById(R.id.minim_product_view3);
	}
	
	/**
	 * Products go to the first, second and third cells in argument order; what a cell does with a
	 * null product depends on its setData.
	 */
	public final void setProducts(MYProductInfo product1, MYProductInfo product2, MYProductInfo product3) {
		firstItemView.setData(product1);
		secondItemView.setData(product2);
		thirdItemView.setData(product3);
	}
	
	public final void setTip(String tip) {
		// A null or empty tip hides the whole container; the previous tip text stays set but
		// unseen.
		if (TextUtils.isEmpty(tip)) {
			tipContainer.setVisibility(View.GONE);
		} else {
			tipContainer.setVisibility(View.VISIBLE);
			tipView.setText(tip);
		}
	}
}
