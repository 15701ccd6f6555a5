/*
 * Row holder for the discussion result list that keeps the adapter that created it next to the row
 * view.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DiscussViewHolder extends RecyclerView.ViewHolder {
	final MYGroupDiscussResultFragment.DiscussAdapter adapter;

	DiscussViewHolder(MYGroupDiscussResultFragment.DiscussAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
