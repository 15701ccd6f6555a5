/*
 * Row holder for the material search card list, keeping the card adapter that created it next to
 * the row view.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MaterialViewHolder extends RecyclerView.ViewHolder {
	final MYGroupMaterialSearchResultFragment.CardAdapter adapter;

	MaterialViewHolder(MYGroupMaterialSearchResultFragment.CardAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
