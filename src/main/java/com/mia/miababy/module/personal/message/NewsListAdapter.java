package com.mia.miababy.module.personal.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYNewsItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a news page, one CustomNewsItemHolder each; the last row shows its divider only
 * while more pages can come.
 */
public class NewsListAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<MYNewsItemInfo> items = new ArrayList<MYNewsItemInfo>();
	private boolean allLoaded;

	public NewsListAdapter(Context context) {
		this.context = context;
	}

	public ArrayList<MYNewsItemInfo> getItems() {
		return items;
	}

	public void addItems(List<MYNewsItemInfo> list) {
		items.addAll(list);
	}

	public void setAllLoaded(boolean allLoaded) {
		this.allLoaded = allLoaded;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public MYNewsItemInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomNewsItemHolder holder = convertView instanceof CustomNewsItemHolder ? (CustomNewsItemHolder) convertView : new CustomNewsItemHolder(context);
		holder.setData(getItem(position));
		holder.setShowLine(position < items.size() - 1 || !allLoaded);
		return holder.getView();
	}
}
