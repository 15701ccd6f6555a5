/*
 * Centered vertical empty-order message. setText shows a string resource as the main line, plus a
 * tip line that is hidden when the tip is null or empty.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class OrderEmptyView extends LinearLayout {
	
	private TextView mEmpty;
	private TextView mOrderTip;

	public OrderEmptyView(Context context) {
		this(context, null);
	}

	public OrderEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		inflate(context, R.layout.order_empty_base, this);
		mEmpty = (TextView) findViewById(R.id.order_empty);
		mOrderTip = (TextView) findViewById(R.id.order_tip);
	}

	/**
	 * stringId must be a string resource id; it is resolved through the view's context.
	 */
	public void setText(int stringId, String orderTip) {
		mEmpty.setText(getContext().getString(stringId));
		mOrderTip.setText(orderTip);
		mOrderTip.setVisibility(TextUtils.isEmpty(orderTip) ? View.GONE  : View.VISIBLE);
	}
}
