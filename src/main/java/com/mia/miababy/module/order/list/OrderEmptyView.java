/*
 * Vertical, centered empty-state view for the order list. It inflates order_empty into itself and
 * looks up its two text views, the empty message and the order tip.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class OrderEmptyView extends LinearLayout {

	private TextView emptyListView;
	private TextView orderTipView;

	public OrderEmptyView(Context context) {
		this(context, null);
	}

	public OrderEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		View.inflate(context, R.layout.order_empty, this);
		emptyListView = (TextView) findViewById(R.id.emptylist);
		orderTipView = (TextView) findViewById(R.id.order_tip);
	}

}
