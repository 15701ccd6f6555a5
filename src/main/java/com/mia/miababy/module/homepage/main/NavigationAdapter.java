/*
 * List adapter for the home navigation section, where each list row is itself a list of sale ads.
 * Top rows and ordinary rows are joined into one list in that order, the first ad's type picks the
 * row view, and the index of the last top row lets top views know they close the top block.
 */
package com.mia.miababy.module.homepage.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.HomeNavigationSaleAd;
import com.mia.miababy.module.homepage.view.navigation.NavigationImageTextItemView;
import com.mia.miababy.module.homepage.view.navigation.NavigationTopItemView;

import java.util.ArrayList;

public final class NavigationAdapter extends BaseAdapter {

	private ArrayList<ArrayList<HomeNavigationSaleAd>> rows = new ArrayList<ArrayList<HomeNavigationSaleAd>>();
	private Context context;
	private NavigationImageTextItemView.OnNavigationItemClickListener clickListener;
	/**
	 * Stays -1 when no top rows are given, so no position counts as the last top row.
	 */
	private int lastTopIndex = -1;

	public NavigationAdapter(Context context,
	                         ArrayList<ArrayList<HomeNavigationSaleAd>> topItems,
	                         ArrayList<ArrayList<HomeNavigationSaleAd>> items,
	                         NavigationImageTextItemView.OnNavigationItemClickListener clickListener) {
		this.context = context;
		this.clickListener = clickListener;
		if (topItems != null) {
			rows.addAll(topItems);
			// Example: two top rows and three ordinary rows give five rows, with top rows at 0 and
			// 1, so lastTopIndex is 1.
			this.lastTopIndex = topItems.size() - 1;
		}
		if (items != null) {
			rows.addAll(items);
		}
	}

	@Override
	public final int getItemViewType(int position) {
		ArrayList<HomeNavigationSaleAd> item = rows.get(position);
		// Every row needs at least one ad, since its type is read from element 0; types 1 to 3 are
		// top rows and 4 is image-and-text.
		return item.get(0).type;
	}

	@Override
	public final int getViewTypeCount() {
		// Must stay above the largest type returned, as the list keeps one recycle pool per type
		// in the range 0 to count minus one.
		return 5;
	}

	@Override
	public final int getCount() {
		return this.rows.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ArrayList<HomeNavigationSaleAd> item = this.rows.get(position);
		int viewType = this.getItemViewType(position);

		// The click listener is set only when a view is created; recycled views of the same type
		// already carry it.
		if (convertView == null) {
			switch (viewType) {
			case 1:
			case 2:
			case 3:
				convertView = new NavigationTopItemView(this.context);
				((NavigationTopItemView)convertView).setOnNavigationItemClickListener(this.clickListener);
				break;
			case 4:
				convertView = new NavigationImageTextItemView(this.context);
				((NavigationImageTextItemView)convertView).setOnNavigationItemClickListener(this.clickListener);
				break;
			}
		}

		switch (viewType) {
		case 1:
		case 2:
		case 3:
			((NavigationTopItemView)convertView).bindItems(viewType, item, position == 0, position == lastTopIndex);
			break;
		case 4:
			((NavigationImageTextItemView)convertView).bind(item);
			break;
		}
		return convertView;
	}

}
