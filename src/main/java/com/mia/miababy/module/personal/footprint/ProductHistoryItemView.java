/*
 * Inflates one browsing-history row and fills its photo, name and time views from a ProductHistory
 * record. The adapter creates one per new row and calls bind for each position it shows.
 */
package com.mia.miababy.module.personal.footprint;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.utils.TimeUtils;

import java.util.Date;

/**
 * 浏览历史  listview item
 */
public final class ProductHistoryItemView {

	private SimpleDraweeView photoView;
	private TextView nameView;
	private TextView timeView;
	private ProductHistory history;
	private Context context;
	/* item root layout */
	private View itemView;

	public ProductHistoryItemView(Context context) {
		this.context = context;
		// Inflated with a null parent, so the layout params of the XML root are not applied here.
		itemView = LayoutInflater.from(this.context).inflate(R.layout.browser_history, null);
		photoView = (SimpleDraweeView) itemView.findViewById(R.id.cart_list_item_product_photo);
		nameView = (TextView) itemView.findViewById(R.id.cart_list_item_product_name);
		timeView = (TextView) itemView.findViewById(R.id.cart_list_item_product_time);
	}

	public final View getItemView() {
		return itemView;
	}

	public final void bind(ProductHistory history) {
		// A null record leaves the row showing whatever it last displayed.
		if(history==null) return;
		this.history = history;
		ImageHelper.display(this.history.getProductPhoto(), photoView);
		StringBuilder sb = new StringBuilder();
		// A non-empty brand prefixes the product name with a space, so brand "A" and product "B"
		// give "A B"; without a brand only the product name shows.
		if (!TextUtils.isEmpty(this.history.getBrandName())) {
			sb.append(this.history.getBrandName()).append(" ");
		}
		sb.append(this.history.getProductName());
		nameView.setText(sb.toString());
		Date time = this.history.getTime();
		// The visit time is shown to the minute.
		timeView.setText(TimeUtils.formatDateMinute(time));
	}
}
