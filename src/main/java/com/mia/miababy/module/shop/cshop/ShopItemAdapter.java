/*
 * Shows one of two product lists, sales or date, in a list view; sortType chooses which list
 * getCount and getView read. The lists are held by reference, so changes made by their owner
 * appear after notifyDataSetChanged. Rows are ShopItemHolder views without the shop name, and each
 * row caches its holder in the view tag.
 */
package com.mia.miababy.module.shop.cshop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.R;
import com.mia.miababy.model.MYShopItemInfo;

import java.util.ArrayList;

public final class ShopItemAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MYShopItemInfo> salesItems;
	private ArrayList<MYShopItemInfo> dateItems;
	private String sortType;

	public final void setSortType(String sortType) {

		this.sortType = sortType;
	}

	public final String getSortType() {

		return this.sortType;
	}

	public ShopItemAdapter(Context context,
			ArrayList<MYShopItemInfo> salesItems,
			ArrayList<MYShopItemInfo> dateItems) {

		this.context = context;
		this.salesItems = salesItems;
		this.dateItems = dateItems;
	}

	@Override
	public int getCount() {

		if ("sales".equals(this.sortType)) {
			return this.salesItems == null ? 0 : this.salesItems.size();
		}
		if ("date".equals(this.sortType)) {
			return this.dateItems == null ? 0 : this.dateItems.size();
		}

		// An unset or unknown sort type yields an empty list.
		return 0;
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShopItemHolder holder = null;
		// A new row, or a recycled one without a holder tag, gets a fresh holder.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ShopItemHolder(this.context);
			View itemView = holder.createView(false);
			itemView.setTag(holder);
		} else {
			holder = (ShopItemHolder) convertView.getTag();
		}

		// createView inflates only once per holder, so this returns that holder's existing row
		// view.
		View itemView = holder.createView(false);
		// The first row gets a plain white background and no spacer; later rows get the divider
		// background and a visible spacer.
		if (position == 0) {
			holder.itemLayout.setBackgroundResource(R.color.white);
			holder.emptyView.setVisibility(View.GONE);
		} else {
			holder.itemLayout
					.setBackgroundResource(R.drawable.line_horizontalpx20);
			holder.emptyView.setVisibility(View.VISIBLE);
		}

		MYShopItemInfo shopItemInfo = null;
		// getCount returns 0 unless sortType is sales or date, so only those two values reach this
		// point.
		if (this.sortType.equals("sales")) {
			shopItemInfo = this.salesItems.get(position);
		} else if (this.sortType.equals("date")) {
			shopItemInfo = this.dateItems.get(position);
		}
		holder.bindData(shopItemInfo);

		return itemView;
	}
}
