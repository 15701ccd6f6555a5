/*
 * Supplies the rows of the refund progress list. Each entry is drawn as a RefundFollowUpItemView,
 * and a recycled view is reused instead of a new one being inflated.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.RefundProgressInfo;
import com.mia.miababy.module.base.RequestAdapter;

final class RefundProgressItemFactory extends RequestAdapter.ItemViewFactory {
	private final RefundProgressActivity activity;

	RefundProgressItemFactory(RefundProgressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final View getView(MYData data, int position, boolean lastTime, boolean selected, View convertView, ViewGroup parent) {
		// The cast assumes the adapter hands back only views this factory created. Any other view
		// type would throw a ClassCastException here.
		RefundFollowUpItemView itemView = (RefundFollowUpItemView) convertView;
		if (itemView == null) {
			itemView = new RefundFollowUpItemView(this.activity);
		}
		// The position is passed along with the progress entry so that the item view can style
		// entries by their place in the list.
		itemView.bindProgress((RefundProgressInfo) data, position);
		return itemView;
	}
}
