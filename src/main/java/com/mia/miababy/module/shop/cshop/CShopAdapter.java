/*
 * Backs a list that mixes promotion-image rows and product rows, choosing a view holder by each
 * item's class. addItems inserts a batch at the front when its first element is a promotion, so
 * promotions sit above products, and appends any other batch. getView creates a holder only when
 * there is no recycled view and stores it as the view's tag. It later gets the holder back from
 * that tag, so every holder's item view must carry its holder.
 */
package com.mia.miababy.module.shop.cshop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYPromote;

import java.util.ArrayList;
import java.util.List;

public final class CShopAdapter<T extends MYData> extends BaseAdapter {
	private ArrayList<T> items = new ArrayList<T>();
	private Context context;

	public CShopAdapter(Context context) {
		this.context = context;
	}

	public final void addItems(List<T> list) {
		// A null or empty list leaves the items unchanged. Only the first element is checked, so a
		// mixed batch is placed as a whole by its first item.
		if (list != null && list.size() > 0) {
			// promote images are shown above the products
			if (list.get(0) instanceof MYPromote) {
				items.addAll(0, list);
			} else {
				items.addAll(list);
			}
		}
	}

	public final void clear() {
		if (items.size() > 0) {
			items.clear();
		}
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
	public final int getViewTypeCount() {
		// Must match the number of Type constants, because getItemViewType returns their ordinals,
		// which must stay in the range 0..1.
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		if (items.get(position) instanceof MYPromote) {
			return Type.IMAGE.ordinal();
		}

		return Type.PRODUCT.ordinal();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// Turns the ordinal back into its constant. Reordering the Type constants changes the
		// ordinals but keeps this mapping consistent.
		Type type = Type.values()[getItemViewType(position)];

		if (convertView == null) {
			switch (type) {
			case PRODUCT:
				viewHolder = new ShopItemHolder(context);
				break;
			case IMAGE:
				viewHolder = new PromoteViewHolder(context);
				break;
			default:
				viewHolder = null;
				break;
			}
			viewHolder.getItemView().setTag(viewHolder);

		} else {
			// Relies on the tag set when the view was created above; a recycled view of the other
			// type cannot arrive here because each type is recycled separately.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.bindData((MYData) this.getItem(position));
		return viewHolder.getItemView();
	}

	public static enum Type {
		IMAGE, PRODUCT,
	}

	public static interface ViewHolder {
		View getItemView();

		void bindData(MYData item);
	}
}
