/*
 * Shows one attribute as a key and value table row. When the attribute has non-empty detail text,
 * the value gets a trailing drawable, and tapping the value opens a dialog titled with the key
 * that shows that detail.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYAttribute;

/*
 * 商品详情页中的一条属性条目
 * */

public class ProductDetailTableRow extends TableRow implements View.OnClickListener {

	private TextView mKey;
	private TextView mValue;
	private MYAttribute mAttribute;

	public ProductDetailTableRow(Context context) {
		super(context);
		View.inflate(context, R.layout.product_detail_table_row, this);
		mKey = (TextView) this.findViewById(R.id.table_row_key);
		mValue = (TextView) this.findViewById(R.id.table_row_value);

		mValue.setOnClickListener(this);
	}

	private void refreshView() {
		if (mAttribute != null) {
			String key = mAttribute.key;
			mKey.setText(key);
			mValue.setText(mAttribute.value);

			// A resource id of 0 removes the right drawable, so a row rebound to an attribute
			// without detail drops the indicator.
			int resId = TextUtils.isEmpty(mAttribute.detail) ? 0 : R.drawable.product_about_table_shadow;
			mValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
		}
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(mAttribute.detail)) {
			PinkDialog dia = new PinkDialog(getContext());
			dia.setTitle(mAttribute.key);
			dia.setMessage(mAttribute.detail);
			dia.setPositiveButton(null, null);
			dia.show();
		}
	}

	/**
	 * Line spacing of 1dp extra with a 1.2 multiplier, and the key's padding set to zero.
	 */
	public void setBuyNoticrStyle() {
		mValue.setLineSpacing(UiUtils.dpToPx(1.0f), 1.2f);
		mKey.setPadding(0, 0, 0, 0);
	}

	/**
	 * A null item leaves the texts and drawable as they were.
	 */
	public void setData(MYAttribute item) {
		mAttribute = item;
		refreshView();
	}

	public void setStyle() {
		// Wider spacing than setBuyNoticrStyle: 2dp extra with a 1.5 multiplier, plus bottom
		// padding on the value taken from a dimension.
		mValue.setLineSpacing(UiUtils.dpToPx(2.0f), 1.5f);
		mValue.setPadding(0, 0, 0, UiUtils.dpToPx((float) getResources().getDimensionPixelSize(R.dimen.buy_notice_item_margin_left)));
	}
}
