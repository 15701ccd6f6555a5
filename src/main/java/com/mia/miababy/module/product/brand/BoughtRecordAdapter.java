/*
 * Backs a list with one mixed list of MYData items, with bought records followed by product infos,
 * each shown through a BrandListItemHolder. Callers replace the contents with setRecords or
 * setRecordsAndProducts, add later product pages with appendProducts, or empty the list with
 * clearItems, and each of these notifies observers afterwards.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

public final class BoughtRecordAdapter extends BaseAdapter {
	private Context context;
	
	/**
	 * Holds records and products together, and the row holder gets each element as MYData, so
	 * records always come before products in list order.
	 */
	private ArrayList<MYData> items = new ArrayList<MYData>();
	
	public BoughtRecordAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BrandListItemHolder holder = null;
		View view = null;
		// A recycled view already carries its holder in the tag, so new rows are inflated only
		// when no convertView is passed.
		if(convertView == null){
			holder = new BrandListItemHolder(context);
			view = holder.getRootView();
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (BrandListItemHolder) convertView.getTag();
		}
		holder.bindData(items.get(position));
		return view;
	}

	/**
	 * Replaces everything with records only; unlike setRecordsAndProducts, a null list is not
	 * skipped here, and addAll on null throws.
	 */
	public final void setRecords(ArrayList<MYBoughtRecord> records) {
		items.clear();
		items.addAll(records);
		this.notifyDataSetInvalidated();
	}
	
	public final void clearItems(){
		items.clear();
		notifyDataSetChanged();
	}
	
	public final void setRecordsAndProducts(ArrayList<MYBoughtRecord> records, ArrayList<MYProductInfo> products) {
		items.clear();
		if(records != null){
			items.addAll(records);
		}
		if(products != null){
			items.addAll(products);
		}
		this.notifyDataSetInvalidated();
	}
	
	/**
	 * A null page is ignored and the current items stay as they are.
	 */
	public final void appendProducts(ArrayList<MYProductInfo> products){
		if(products == null){
			return;
		}
		items.addAll(products);
		this.notifyDataSetChanged();
	}

}
