/*
 * Cart recommendation row showing two products side by side under an optional title. Callers bind
 * the product pair and its click parameters in separate calls. setTitle hides the title bar when
 * the title is null or empty.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.product.list.OutletProductsItemView;

public final class CartRecommendView {
	private View root;
	private TextView titleText;
	private OutletProductsItemView productsView;
	private RelativeLayout titleLayout;

	public CartRecommendView(Context context) {
		// The view is inflated without a parent, and getView hands the root to the caller to
		// attach. Bottom spacing is turned off for the product pair.
		root = LayoutInflater.from(context).inflate(R.layout.cart_recommend_product_item, null);
		titleText = (TextView) root.findViewById(R.id.action_title_textView);
		productsView = (OutletProductsItemView) root.findViewById(R.id.recommend_product_layout);
		productsView.setBottomSpacing(false);
		titleLayout = (RelativeLayout) root.findViewById(R.id.title_relativeLayout);
	}

	public View getView() {
		return root;
	}

	public void bindProducts(MYProductInfo leftProduct, MYProductInfo rightProduct) {
		this.productsView.bindPair(leftProduct, rightProduct);
	}

	public void bindClickParams(ProductClickParam leftClickParam, ProductClickParam rightClickParam) {
		this.productsView.setClickParams(leftClickParam, rightClickParam);
	}

	/**
	 * Hiding the whole title layout, not just the text, also removes the space the title bar takes
	 * up.
	 */
	public void setTitle(String titleString) {
		if (TextUtils.isEmpty(titleString)) {
			titleLayout.setVisibility(View.GONE);
		} else {
			titleLayout.setVisibility(View.VISIBLE);
			titleText.setText(titleString);
		}
	}
}
