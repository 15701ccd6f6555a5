/*
 * Custom tab view for the grab-coupons header: a title with an indicator beneath it, fixed at 52dp
 * wide. applySelectedStyle switches between a bold 18sp selected look with the indicator shown and
 * a normal 15sp look with it hidden, each with its own text color. New tabs start unselected.
 */
package com.mia.miababy.module.couponcenter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class GrabCouponsTabView extends RelativeLayout {

	private TextView titleView;
	private View indicator;

	public GrabCouponsTabView(Context context) {
		super(context);
		View.inflate(getContext(), R.layout.coupons_center_grab_header_tab,this);
		setLayoutParams(new ViewGroup.LayoutParams(UiUtils.dpToPx(52), ViewGroup.LayoutParams.MATCH_PARENT));
		titleView = (TextView) findViewById(R.id.tab_name);
		indicator = findViewById(R.id.bottom);
		applySelectedStyle(false);
	}

	public final void applySelectedStyle(boolean selected) {
		if (selected) {
			titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			titleView.setTextColor(0xffea4141);

		} else {
			titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			titleView.setTextColor(0xff333333);

		}
		// INVISIBLE rather than GONE keeps the indicator's space, so the title does not shift when
		// the selection changes.
		indicator.setVisibility(selected? VISIBLE : INVISIBLE);
	}

	public void setTitle(String s) {
		titleView.setText(s);
	}
}
