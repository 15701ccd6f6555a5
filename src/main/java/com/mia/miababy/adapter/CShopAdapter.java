/*
 * Backs a list with two row kinds: items that are MYPromote show as image rows and all others as
 * product rows. Batches come in through addItems, and getView builds or reuses a view holder for
 * the row's kind and binds the item to it.
 */
package com.mia.miababy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYPromote;
import com.mia.miababy.viewholder.ImageViewHolder;
import com.mia.miababy.viewholder.ProductViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class CShopAdapter<T extends MYData> extends BaseAdapter {
	
	public static enum Type {IMAGE, PRODUCT};

	private ArrayList<T> items = new ArrayList<T>();
	
	private Context context;
	
	public CShopAdapter(Context context) {
		this.context = context;
	}
	
	public final void clearItems() {
		if (this.items.size() > 0) {
			this.items.clear();
		}
	}
	
	public final void addItems(List<T> items) {
		// Null or empty batches are ignored. Only the first element decides placement: a batch led
		// by a MYPromote is inserted before everything, e.g. [p1, p2] plus [promo] gives [promo,
		// p1, p2].
		if (items != null && items.size() > 0) {
			T item = items.get(0);
			// promotion items are placed in front of the products
			if (item instanceof MYPromote) {
				this.items.addAll(0, items);
			} else {
				this.items.addAll(items);
			}
		}
	}
	
	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final int getItemViewType(int position) {
		T item = this.items.get(position);
		if (item instanceof MYPromote) {
			// Ordinals give IMAGE 0 and PRODUCT 1, which must stay below getViewTypeCount of 2.
			return Type.IMAGE.ordinal();
		}
		return Type.PRODUCT.ordinal();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Type type = Type.values()[this.getItemViewType(position)];
		BaseViewHolder viewHolder = null;
		// Holders are created only for fresh rows and kept in the view's tag; a recycled row
		// reuses the holder from its tag.
		if (convertView == null) {
			switch (type) {
			case IMAGE:
				viewHolder = new ImageViewHolder(context);
				break;
			case PRODUCT:
				viewHolder = new ProductViewHolder(context);
				break;
			}
			viewHolder.getView().setTag(viewHolder);
		} else {
			viewHolder = (BaseViewHolder) convertView.getTag();
		}
		MYData data = (MYData) this.getItem(position);
		viewHolder.bind(data);
		return viewHolder.getView();
	}
	
	@Override
	public final int getViewTypeCount() {
		return 2;
	}
}
