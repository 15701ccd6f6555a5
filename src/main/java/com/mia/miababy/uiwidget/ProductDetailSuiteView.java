/*
 * Shows a suite's name, sale price, market price and one row per item, with a SuiteStyle fixed
 * when the view is built. The constructor inflates the layout and stores the style, then initViews
 * sizes, colors, shows or hides parts from that style. setData stores the suite info and, when it
 * is non-null, refreshView fills the texts and rebuilds the item rows. Click listeners are wired
 * only when the style is not the suite style, and a click opens the suite detail page for the
 * stored suite's id.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mia.commons.util.UiUtils;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYSpuInfo;
import com.mia.miababy.model.MYSpuInfo.SuiteStyle;
import com.mia.miababy.util.NavigationUtil;

/*
 * 商品详情顶部的套装信息
 * */

public class ProductDetailSuiteView extends FrameLayout implements View.OnClickListener {

	private SuiteStyle mStyle;
	private TextView mName;
	private TextView mSalePrice;
	private TextView mMarketPrice;
	private View mInnerSpace;
	private LinearLayout mProducts;
	private MYSpuInfo mSuiteInfo;

	private View mTopView;

	private View mBottomView;

	public ProductDetailSuiteView(Context context) {
		// Uses the Big style when none is given.
		this(context, SuiteStyle.Big);
	}

	public ProductDetailSuiteView(Context context, SuiteStyle style) {
		super(context);
		inflate(context, R.layout.product_detail_suite_view, this);
		// The style must be stored before initViews runs, since every visibility, size and color
		// choice there reads mStyle; nothing changes it afterwards.
		mStyle = style;
		initViews();
	}

	private void initViews() {
		mName = (TextView) findViewById(R.id.suite_name);
		mSalePrice = (TextView) findViewById(R.id.suite_sale_price);
		mMarketPrice = (TextView) findViewById(R.id.suite_market_price);
		mProducts = (LinearLayout) findViewById(R.id.suite_products);
		mInnerSpace = this.findViewById(R.id.suite_inner_space);

		mTopView = findViewById(R.id.suite_top_shadow);
		mBottomView = findViewById(R.id.suite_bottom_shadow);

		mName.setVisibility(mStyle.showTitle() ? View.VISIBLE : View.GONE);

		// The top shadow hides for the suite style and the bottom shadow hides for the big style,
		// so a style for which both checks are false shows both shadows.
		mTopView.setVisibility(mStyle.isSuiteStyle() ? View.GONE : View.VISIBLE);
		mBottomView.setVisibility(mStyle.isBigStyle() ? View.GONE : View.VISIBLE);

		int priceHeight = UiUtils.getDimensionPixelSize(mStyle.isBigStyle() ? R.dimen.suite_big_price_height : R.dimen.suite_small_price_height);
		View priceContainer = (View) mSalePrice.getParent();
		// The whole price container is hidden for the suite style, so the big or small height
		// chosen above only shows for the other styles.
		priceContainer.setVisibility(mStyle.isSuiteStyle() ? View.GONE : View.VISIBLE);
		UiUtils.setLayoutSize(priceContainer, LayoutParams.WRAP_CONTENT, priceHeight);

		int salePriceColor = UiUtils.getColor(mStyle.isSuiteStyle() ? R.color.theme_red : R.color.skin_text_important);
		mSalePrice.setTextColor(salePriceColor);

		int innerSpaceHeight = UiUtils.getDimensionPixelSize(mStyle.isBigStyle() ? R.dimen.suite_big_inner_space_width : R.dimen.suite_small_inner_space_width);
		// The dimension goes in as the width, the first size argument as in the price container
		// call, while the height fills the parent.
		UiUtils.setLayoutSize(mInnerSpace, innerSpaceHeight, ViewGroup.LayoutParams.MATCH_PARENT);

		if(!mStyle.isSuiteStyle()){
			// The products' parent gets the same listener, so taps on the item rows also open the
			// suite detail.
			this.setOnClickListener(this);
			((View) mProducts.getParent()).setOnClickListener(this);
		}
	}

	private void refreshView() {
		// mProducts is cleared before views are appended, so calling setData again with a
		// non-null value replaces the products shown.
		mProducts.removeAllViews();
		mName.setText(mSuiteInfo.name);
		String salePrice = ResourceStrings.getString(R.string.product_list_price, mSuiteInfo.getSalePrice());
		mSalePrice.setText(salePrice);
		mMarketPrice.setText("¥".concat(mSuiteInfo.getMarketPrice()));

		if (mSuiteInfo.items != null) {
			int size = mSuiteInfo.items.size();
			for (int index = 0; index < size; index++) {
				MYProductInfo info = mSuiteInfo.items.get(index);
				// Each row gets this view's style. Only the last row is flagged through the second
				// argument, e.g. with 3 items only index 2 gets true.
				ProductDetailSuiteProductView View = new ProductDetailSuiteProductView(this.getContext(), mStyle);
				View.setData(info, index == size - 1);
				mProducts.addView(View);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(mSuiteInfo != null){
			NavigationUtil.startSuiteDetail(this.getContext(), mSuiteInfo.getId());
		}
	}

	/**
	 * A null argument clears the stored suite, so later clicks do nothing, but the views keep
	 * showing the previous data.
	 */
	public void setData(MYSpuInfo mYSpuInfo) {
		mSuiteInfo = mYSpuInfo;
		if (mSuiteInfo != null) {
			refreshView();
		}
	}
}
