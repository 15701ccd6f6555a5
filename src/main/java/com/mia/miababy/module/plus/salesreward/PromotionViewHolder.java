/*
 * Holder for one PlusSalesrewardItem row that keeps a reference to the adapter that created it.
 */
package com.mia.miababy.module.plus.salesreward;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PromotionViewHolder extends RecyclerView.ViewHolder {
	final PlusSalesrewardListFragment.PromotionListAdapter adapter;

	PromotionViewHolder(PlusSalesrewardListFragment.PromotionListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
