/*
 * Renders a product suite as a card with a name, a sale price line, a market price and a row with
 * one ProductDetailSuiteProductView per item. The SuiteStyle given at construction decides which
 * parts are visible, the sizes, the sale price colour, and whether tapping the card opens the
 * suite's detail page. setData fills the texts and rebuilds the product row from spuInfo.items,
 * flagging the last item so it gets the closing sign. setThemeColor can later recolour the sale
 * price, except in suite style, which always uses its own colour.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYSpuInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.ActivityLauncher;

public class ProductDetailSuiteView extends FrameLayout implements View.OnClickListener{

	private TextView nameView, salePriceView, marketPriceView;
	private LinearLayout productsLayout;
	private View innerSpaceView, topView, bottomView;
	private MYSpuInfo spuInfo;
	private ThemeStyle themeColor;
	private MYSpuInfo.SuiteStyle suiteStyle;

	public ProductDetailSuiteView(Context context, MYSpuInfo.SuiteStyle suiteStyle) {
		super(context);
		inflate(context, R.layout.product_detail_suite, this);

		this.suiteStyle = suiteStyle;

		this.nameView = (TextView) this.findViewById(R.id.suite_name);
		this.salePriceView = (TextView) this.findViewById(R.id.suite_sale_price);
		this.marketPriceView = (TextView) this.findViewById(R.id.suite_market_price);
		this.productsLayout = (LinearLayout) this.findViewById(R.id.suite_products);
		this.innerSpaceView = this.findViewById(R.id.suite_inner_space);
		this.topView = this.findViewById(R.id.top);
		this.bottomView = this.findViewById(R.id.bottom);

		// The title follows showTitle, the top area is hidden in suite style, and the bottom area
		// is hidden in big style.
		this.nameView.setVisibility(suiteStyle.showTitle() ? VISIBLE : GONE);
		this.topView.setVisibility(suiteStyle.isSuiteStyle() ? GONE : VISIBLE);
		this.bottomView.setVisibility(suiteStyle.isBigStyle() ? GONE : VISIBLE);

		int size = UiUtils.getDimensionPixelSize(suiteStyle.isBigStyle() ? R.dimen.product_detail_suite_product_size_big : R.dimen.product_detail_suite_product_size_small);
		// The sale price's parent is hidden as a whole in suite style and is made as tall as a
		// product image so it aligns with the row.
		View saleLayout = (View) this.salePriceView.getParent();
		saleLayout.setVisibility(suiteStyle.isSuiteStyle() ? GONE : VISIBLE);
		UiUtils.setLayoutSize(saleLayout, LayoutParams.WRAP_CONTENT, size);

		// setThemeColor later applies the same choice again: suite colour first, then the theme's
		// colour, then the default.
		int titleColor = themeColor == null ? R.color.product_detail_suite_sale_price : themeColor.titleColor;
		this.salePriceView.setTextColor(UiUtils.getColor(suiteStyle.isSuiteStyle() ? R.color.product_detail_suite_sale_price_suite : titleColor));
		UiUtils.setLayoutSize(this.innerSpaceView, UiUtils.getDimensionPixelSize(suiteStyle.isBigStyle() ? R.dimen.product_detail_suite_inner_space_big : R.dimen.product_detail_suite_inner_space_small), LayoutParams.MATCH_PARENT);

		// Non-suite cards open the suite's page from both the card and the product row's
		// container, because product cells in these styles have no listener of their own.
		if (!suiteStyle.isSuiteStyle()) {
			this.setOnClickListener(this);
			((View) this.productsLayout.getParent()).setOnClickListener(this);
		}
	}

	public void setData(MYSpuInfo spuInfo) {
		this.spuInfo = spuInfo;
		// Null data leaves whatever was shown before.
		if (this.spuInfo == null) return;
		this.nameView.setText(this.spuInfo.name);

		String salePrice = ResourceStrings.getString(R.string.product_detail_suite_sale_price, this.spuInfo.getSalePrice());
		this.salePriceView.setText(salePrice);

		this.marketPriceView.setText("¥"+ this.spuInfo.getMarketPrice());

		// A null items list leaves the existing row untouched; a non-null list replaces the row,
		// and an empty one clears it.
		if (this.spuInfo.items != null) {
			int size = this.spuInfo.items.size();
			this.productsLayout.removeAllViews();
			for (int i=0;i<size;i++) {
				MYProductInfo product = this.spuInfo.items.get(i);

				ProductDetailSuiteProductView productView = new ProductDetailSuiteProductView(this.getContext(), this.suiteStyle);
				// i == size-1 flags the last item, so with three items only index 2 gets the equal
				// sign.
				productView.bindProduct(product, i == size-1);
				this.productsLayout.addView(productView);
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (this.spuInfo ==null) return;
		ActivityLauncher.openProductDetail(this.getContext(), this.spuInfo.getId());
	}

	public void setThemeColor(ThemeStyle themeColor) {
		this.themeColor = themeColor;
		int suiteColor = UiUtils.getColor(R.color.product_detail_suite_sale_price_suite);
		int defaultColor = UiUtils.getColor(R.color.product_detail_suite_sale_price);
		int titleColor = themeColor == null ? defaultColor : this.themeColor.titleColor;
		// Suite style overrides any theme or default colour.
		titleColor = suiteStyle.isSuiteStyle() ? suiteColor : titleColor;
		this.salePriceView.setTextColor(titleColor);
	}
}
