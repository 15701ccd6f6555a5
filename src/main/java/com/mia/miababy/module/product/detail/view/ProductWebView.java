/*
 * A WebView that records the latest vertical scroll offset from onScrollChanged so callers can
 * read it through getScrollTopY without querying the view.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ProductWebView extends WebView {

	private int scrollY;

	public ProductWebView(Context context) {
		super(context);
	}

	public ProductWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		this.scrollY = t;
	}

	public int getScrollTopY() {
		return this.scrollY;
	}
}
