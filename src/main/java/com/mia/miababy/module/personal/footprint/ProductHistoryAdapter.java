/*
 * Feeds browsing-history records to a ListView, one row per record. Each row's views are held in a
 * ProductHistoryItemView stored as the row's tag.
 */
package com.mia.miababy.module.personal.footprint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.dao.ProductHistory;

import java.util.ArrayList;

/**
 * 浏览历史 listview 适配器
 */
public final class ProductHistoryAdapter extends BaseAdapter {

	private ArrayList<ProductHistory> histories;
	private Context context;

	public ProductHistoryAdapter(Context context) {
		this.context = context;
	}

	public final void setHistories(ArrayList<ProductHistory> histories) {
		this.histories = histories;
	}

	@Override
	public final int getCount() {
		// A null list, as set after clearing, counts as zero rows, so getView is not asked for any
		// item.
		return histories != null ? histories.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Items and ids are not exposed; click handling reads the activity's own list instead.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ProductHistoryItemView historyItemView = null;
		// A new row inflates its layout once. A recycled row reuses the holder saved in its tag.
		if (convertView == null) {
			historyItemView = new ProductHistoryItemView(context);
			convertView = historyItemView.getItemView();
			convertView.setTag(historyItemView);
		} else {
			historyItemView = (ProductHistoryItemView) convertView.getTag();
			convertView = historyItemView.getItemView();
		}

		historyItemView.bind(histories.get(position));
		return convertView;
	}
}
