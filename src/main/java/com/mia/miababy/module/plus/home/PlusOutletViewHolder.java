/*
 * Recycler view holder for outlet rows that keeps a reference to the owning
 * PlusOutletView.OutletAdapter next to its item view.
 */
package com.mia.miababy.module.plus.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PlusOutletViewHolder extends RecyclerView.ViewHolder {

	final PlusOutletView.OutletAdapter outletViewHolder;

	PlusOutletViewHolder(PlusOutletView.OutletAdapter outletViewHolder, View itemView) {
		super(itemView);
		this.outletViewHolder = outletViewHolder;
	}

}
