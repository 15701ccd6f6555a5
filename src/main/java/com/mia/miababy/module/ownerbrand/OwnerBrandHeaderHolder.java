/*
 * Plain view holder for the owner-brand header row, storing the ContentAdapter that created it
 * next to its item view.
 */
package com.mia.miababy.module.ownerbrand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class OwnerBrandHeaderHolder extends RecyclerView.ViewHolder {
	final  OwnerBrandFragment.ContentAdapter adapter;

	OwnerBrandHeaderHolder(final OwnerBrandFragment.ContentAdapter adapter, final View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
