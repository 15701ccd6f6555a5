/*
 * Title view that inflates its own layout and shows the text passed to setData.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class ProductDetailSuningCouponTitleView extends FrameLayout {
	private TextView textView;

	public ProductDetailSuningCouponTitleView(Context context) {
		// The shorter constructors delegate to the three-argument one, so inflation happens once
		// whether the view is built from code or XML.
		this(context, null);
	}

	public ProductDetailSuningCouponTitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProductDetailSuningCouponTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.product_detail_suning_coupon_title_view, this);
		textView = (TextView) findViewById(R.id.text_view);
	}

	public void setData(String title) {
		textView.setText(title);
	}
}
