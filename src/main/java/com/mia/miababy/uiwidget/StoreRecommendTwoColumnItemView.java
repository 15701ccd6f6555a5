/*
 * Shows one product as a cell with image, name, sale price, an optional market price and a cart
 * button. One click listener serves both the cell and the cart button and tells them apart by view
 * id: the cart adds the product or shows a buy dialog, and the rest of the cell opens the product
 * page. setData stores the product and refreshView fills the views; a null product hides the cell
 * but keeps its space.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.util.ActivityNavigator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreRecommendTwoColumnItemView extends LinearLayout implements View.OnClickListener {
	private SquareImageView mProductImageSquareImageView;
	private TextView mProductNameTextView;
	private TextView mProductSalePricTextViewe;
	private TextView mProductMarketPriceTextView;
	private ImageView mCartImageView;

	private MYProductInfo mProduct;
	/**
	 * Context from construction, passed to the buy dialog helper on cart taps.
	 */
	private Context mContext;

	public StoreRecommendTwoColumnItemView(Context context) {
		super(context);
		mContext = context;
		this.initView(context);
	}

	public StoreRecommendTwoColumnItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		this.initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.store_recommend_two_column_item_view, this);
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setOnClickListener(this);
		mProductImageSquareImageView = (SquareImageView) findViewById(R.id.product_image);
		mProductNameTextView = (TextView) findViewById(R.id.product_name);
		mProductSalePricTextViewe = (TextView) findViewById(R.id.product_sale_price);
		mProductMarketPriceTextView = (TextView) findViewById(R.id.product_market_price);
		mCartImageView = (ImageView) findViewById(R.id.cart);
		// The cart view shares the cell's listener, so onClick must check the view id to tell the
		// two apart.
		this.mCartImageView.setOnClickListener(this);
	}

	private void refreshView() {
		// INVISIBLE rather than GONE keeps the slot, so the other cell in the row stays where it
		// is.
		this.setVisibility(mProduct == null ? INVISIBLE : VISIBLE);
		if (mProduct != null) {
			mProductNameTextView.setText(mProduct.name);
			String url = null;
			try {
				// A missing or empty picture list leaves url null instead of failing the refresh.
				url = mProduct.pic.get(0);
			} catch (Exception e) {
			}
			ImageLoader.displayImage(url, mProductImageSquareImageView);
			SpannableString spannableString = new SpannableString(
					"\u00a5" + mProduct.getSalePrice());
			// Enlarges only the first run of digits, using the regular price size rather than the
			// larger one used by the three-column cell; in "¥128.00" only "128" grows.
			Pattern p = Pattern.compile("\\d+");
			Matcher m = p.matcher(spannableString);
			if (m.find()) {
				int textSize = getResources().getDimensionPixelSize(
						R.dimen.store_recommend_product_price_text_font_size);
				spannableString.setSpan(new AbsoluteSizeSpan(textSize),
						m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			mProductSalePricTextViewe.setText(spannableString);
			mProductMarketPriceTextView.setText("\u00a5"
					+ mProduct.getMarketPrice());
			mProductMarketPriceTextView
					.setVisibility(this.mProduct.hasMarketPrice() ? VISIBLE
							: GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// A cart tap passes the product id and sale price, plus the first image URL, or null when
		// the product has no pictures.
		if(v.getId() == R.id.cart){
			String imgUrl = null;
			try {
				imgUrl = mProduct.pic.get(0);
			} catch (Exception e) { }
			//加入购物车或者显示购买对话框
			ProductBuyDialog.addToCartOrShowBuyDialog(mContext, mProduct.id, imgUrl, mProduct.sale_price, null);
		}
		else{
			// Any other click, which is on the cell itself, opens the product page by id.
			mProduct.getProductType();
			ActivityNavigator.openProduct(getContext(), mProduct.id);
		}
	}

	public void setData(MYProductInfo product) {
		this.mProduct = product;
		this.refreshView();
	}
}
