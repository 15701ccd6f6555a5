/*
 * A table row showing one attribute's key and value. When the attribute has detail text, the value
 * shows the product_table_ask drawable on its right. Tapping the value then opens an alert with
 * the key as title and the detail as message. setData must run with a non-null attribute before
 * the value is tapped.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYAttribute;
import com.mia.miababy.uiwidget.MYAlertDialog;

public class ProductDetailTableRow extends TableRow implements View.OnClickListener {

	private TextView keyView;
	private TextView valueView;
	private MYAttribute attribute;

	public ProductDetailTableRow(Context context) {
		super(context);
		inflate(context, R.layout.item_product_detail_table_row, this);
		keyView = (TextView) findViewById(R.id.table_key);
		valueView = (TextView) findViewById(R.id.table_value);
		valueView.setOnClickListener(this);
	}

	/**
	 * Adds 2dp of extra line spacing with a 1.5 multiplier, plus bottom padding on the value text.
	 */
	public final void adjustSpacing() {
		valueView.setLineSpacing(UiUtils.dpToPx(2), 1.5f);
		valueView.setPadding(0, 0, 0, UiUtils.dpToPx((float) getResources().getDimensionPixelSize(R.dimen.size_10)));
	}

	@Override
	public void onClick(View v) {
		// No detail means no dialog, matching the missing drawable set in setData.
		if (TextUtils.isEmpty(attribute.detail)) return;
		MYAlertDialog dialog = new MYAlertDialog(getContext());
		dialog.setTitle(attribute.key).setMessage(attribute.detail).show();
	}

	public void setData(MYAttribute attribute) {
		this.attribute = attribute;
		// A null attribute leaves the key, value and drawable as they were.
		if (this.attribute != null) {

			String keyText = this.attribute.key;
			keyView.setText(keyText);
			valueView.setText(this.attribute.value);
			// A resource id of 0 clears the right drawable.
			int drawableRight = TextUtils.isEmpty(this.attribute.detail) ? 0 : R.drawable.product_table_ask;
			valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRight, 0);
		}
	}

}
