/*
 * A bare RecyclerView tile holder that wraps an item view and keeps a reference to its
 * ContentAdapter.
 */
package com.mia.miababy.module.ownerbrand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class OwnerBrandTileHolder extends RecyclerView.ViewHolder {
	final OwnerBrandFragment.ContentAdapter adapter;
	
	OwnerBrandTileHolder(OwnerBrandFragment.ContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
	}
}
