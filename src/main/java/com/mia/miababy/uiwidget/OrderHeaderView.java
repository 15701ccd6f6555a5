/*
 * Order header that shows a title, and hides the title view entirely when setText receives null or
 * an empty string, so no blank row takes space.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class OrderHeaderView extends FrameLayout {
	
	private TextView mOrderWords;

	public OrderHeaderView(Context context) {
		this(context, null);
	}

	public OrderHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.order_head_view, this);
		mOrderWords = (TextView) findViewById(R.id.order_title);
	}

	public void setText(String title) {
		mOrderWords.setText(title);
		mOrderWords.setVisibility(TextUtils.isEmpty(title) ? View.GONE  : View.VISIBLE);
	}
}
