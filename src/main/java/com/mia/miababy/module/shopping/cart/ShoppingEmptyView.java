/*
 * Shows the empty-cart layout, whose button opens the first home tab.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;

public class ShoppingEmptyView extends LinearLayout implements View.OnClickListener {

	/**
	 * Holds what the inflater returned when inflating into this view.
	 */
	public View wholeView;

	public ShoppingEmptyView(Context context) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		this.wholeView = inflater.inflate(R.layout.shoppingcart_empty_layout, this);
		Button gohome_button = (Button) this.findViewById(R.id.gohome_button);
		gohome_button.setOnClickListener(this);

	}

	public View getWholeView() {
		return wholeView;
	}

	/**
	 * Only the go-home button is handled; it opens home tab index 0.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gohome_button:
			ActivityLauncher.openHomeTab(this.getContext(), 0);
		}

	}

}
