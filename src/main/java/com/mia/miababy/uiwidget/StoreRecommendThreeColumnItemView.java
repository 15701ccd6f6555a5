/*
 * Shows one product as a vertical cell with image, name, sale price and an optional market price,
 * and opens the product page when the cell is tapped. setData stores the product and refreshView
 * fills the child views from it; a null product hides the cell but keeps its space.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.util.ActivityNavigator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreRecommendThreeColumnItemView extends LinearLayout implements
		View.OnClickListener {

	private SquareImageView mProductImageSquareImageView;
	private TextView mProductNameTextView;
	private TextView mProductSalePriceTextViewe;
	private TextView mProductMarketPriceTextView;

	private MYProductInfo mProduct;

	public StoreRecommendThreeColumnItemView(Context context) {
		super(context);
		this.initView(context);
	}

	public StoreRecommendThreeColumnItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}

	/**
	 * The cell listens to its own clicks, so a tap anywhere in it opens the product.
	 */
	private void initView(Context context) {
		inflate(context, R.layout.store_recommend_three_column_item_view, this);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setOnClickListener(this);
		mProductImageSquareImageView = (SquareImageView) findViewById(R.id.product_image);
		mProductNameTextView = (TextView) findViewById(R.id.product_name);
		mProductSalePriceTextViewe = (TextView) findViewById(R.id.product_sale_price);
		mProductMarketPriceTextView = (TextView) findViewById(R.id.product_market_price);
	}

	private void refreshView() {
		// INVISIBLE rather than GONE keeps an empty slot, so neighbouring cells stay in place.
		this.setVisibility(mProduct == null ? INVISIBLE : VISIBLE);
		if (mProduct != null) {
			mProductNameTextView.setText(mProduct.name);
			String url = null;
			try {
				// A missing or empty picture list is swallowed and leaves url null for the image
				// loader.
				url = mProduct.pic.get(0);
			} catch (Exception e) {
			}
			ImageLoader.displayImage(url, mProductImageSquareImageView);
			SpannableString spannableString = new SpannableString(
					"\u00a5" + mProduct.getSalePrice());
			// Only the first run of digits gets the larger size: for "¥59.90" the digits "59" at
			// offsets 1 to 3 grow, while the symbol and ".90" keep the base size.
			Pattern p = Pattern.compile("\\d+");
			Matcher m = p.matcher(spannableString);
			if (m.find()) {
				int textSize = getResources().getDimensionPixelSize(
						R.dimen.store_recommend_product_price_text_font_size_ex);
				spannableString.setSpan(new AbsoluteSizeSpan(textSize),
						m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			mProductSalePriceTextViewe.setText(spannableString);
			mProductMarketPriceTextView.setText("\u00a5"
					+ mProduct.getMarketPrice());
			// The market price line is removed from layout when the product has none.
			mProductMarketPriceTextView
					.setVisibility(this.mProduct.hasMarketPrice() ? VISIBLE
							: GONE);
		}
	}

	@Override
	public void onClick(View v) {
		mProduct.getProductType();
		ActivityNavigator.openProduct(getContext(), mProduct.id);
	}

	public void setData(MYProductInfo product) {
		this.mProduct = product;
		this.refreshView();
	}
}
