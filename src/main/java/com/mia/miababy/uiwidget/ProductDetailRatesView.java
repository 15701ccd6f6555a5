/*
 * A white vertical list of a product's rate items, followed by a footer showing the total rate
 * count. Tapping the footer opens the full rate list for the product's SKU, and onClick finds the
 * footer by the id it was given.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductRate;
import com.mia.miababy.model.MYProductRate.MYProductRateFooter;
import com.mia.miababy.util.ActivityNavigator;

import java.util.ArrayList;

public class ProductDetailRatesView extends LinearLayout implements View.OnClickListener {

	private MYProductInfo mProductInfo;

	public ProductDetailRatesView(Context context) {
		this(context, null);
	}

	public ProductDetailRatesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundColor(Color.WHITE);
		this.setOrientation(VERTICAL);
	}

	public void setData(MYProductInfo productInfo){
		this.removeAllViews();

		// A null argument re-renders the product stored by an earlier call.
		if(productInfo != null){
			this.mProductInfo = productInfo;
		}

		boolean showRates = this.mProductInfo.rates != null && !this.mProductInfo.rates.isEmpty();
		if(showRates){
			this.addRateViews(this.mProductInfo.rates);
		}

		// Visibility depends only on rateCount, not on the rate items; for example, non-empty
		// rates with rateCount 0 are added but the whole view is hidden.
		showRates = this.mProductInfo.rateCount > 0;
		
		if(showRates){
			this.addMoreRateViews();
		}

		this.setVisibility(showRates ? View.VISIBLE : View.GONE);
	}

	private void addMoreRateViews(){
		ProductDetailRateFooterView footerView = new ProductDetailRateFooterView(this.getContext());
		footerView.setData(new MYProductRateFooter(this.mProductInfo.rateCount));
		// A fixed framework id lets onClick recognise the footer among the children.
		footerView.setId(android.R.id.button2);
		footerView.setOnClickListener(this);
		this.addView(footerView);
	}

	private void addRateViews(ArrayList<MYProductRate> rates){
		for(int i = 0; i < rates.size(); i++){
			ProductRateItemView rateView = new ProductRateItemView(this.getContext());
			rateView.setData(rates.get(i));
			this.addView(rateView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case android.R.id.button2:
			ActivityNavigator.startProductRateListActivity(this.getContext(), this.mProductInfo.getSkuId());
			break;

		default:
			break;
		}
	}
}
