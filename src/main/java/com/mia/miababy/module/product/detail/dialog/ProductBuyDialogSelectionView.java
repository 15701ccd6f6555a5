/*
 * Selectable chip showing one option or size name, styled with the buy dialog's theme color and
 * background.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class ProductBuyDialogSelectionView extends FrameLayout {
	private TextView titleView;

	public ProductBuyDialogSelectionView(Context context) {
		super(context);
		View.inflate(context, R.layout.product_buy_dialog_selection_view, this);
		this.titleView = (TextView) this.findViewById(R.id.buy_dialog_selection_text);
	}

	public void setData(String title) {
		this.titleView.setText(title);
	}

	public final void setStyle(int color, int background) {
		// Builds a state-dependent text color from the theme color and two fixed colors, then sets
		// the theme background.
		this.titleView.setTextColor(
				UiUtils.createColorStateList(color, 0xffd4d4d4, 0xff333333));
		this.titleView.setBackgroundResource(background);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		this.titleView.setSelected(selected);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.titleView.setEnabled(enabled);
	}
}
