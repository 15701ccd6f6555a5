/*
 * A single text row in a padded frame. The constructor inflates the layout, sets a dark grey text
 * colour and 15dp horizontal padding converted to pixels, and setText changes only the label.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class PlusShopListItemMore extends FrameLayout {
	private TextView textView;

	public PlusShopListItemMore(Context context) {
		super(context);
		inflate(getContext(), R.layout.plus_shop_list_more, this);
		// The colour's alpha byte is 0x0f, so the white background is almost fully transparent.
		this.setBackgroundColor(0x0fffffff);
		textView = (TextView)findViewById(R.id.text);
		textView.setTextColor(0xff333333);
		this.setPadding(UiUtils.dpToPx(15.0F), 0, UiUtils.dpToPx(15.0F), 0);
	}

	public final void setText(String text) {
		textView.setText(text);
	}
}
