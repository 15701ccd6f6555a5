/*
 * Header that shows one total sales amount formatted by PriceUtils.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.PriceUtils;

public class PlusTotalSaleHeaderView extends LinearLayout {

	public PlusTotalSaleHeaderView(Context context) {
		super(context);
		inflate(getContext(), R.layout.plus_total_sale_header_view, this);
		totalSalePrice = (TextView) findViewById(R.id.total_sale_price);
	}

	private TextView totalSalePrice;

	public final void setTotal(float total){
		this.totalSalePrice.setText(PriceUtils.formatPrice(total));
	}
}
