/*
 * Plain RecyclerView view holder for the anchor list; it keeps only the AnchorAdapter that created
 * it alongside its item view.
 */
package com.mia.miababy.module.ownerbrand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AnchorViewHolder extends RecyclerView.ViewHolder {

	final OwnerBrandAnchorView.AnchorAdapter adapter;

	AnchorViewHolder(final OwnerBrandAnchorView.AnchorAdapter adapter, final View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
