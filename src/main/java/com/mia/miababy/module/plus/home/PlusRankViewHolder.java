package com.mia.miababy.module.plus.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Recycler view holder for rank rows that keeps a reference to the owning PlusRankView.RankAdapter
 * next to its item view.
 */
final class PlusRankViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Adapter that owns this holder, kept so row code can reach the rank view.
	 */
	final PlusRankView.RankAdapter rankViewHolder;

	PlusRankViewHolder(PlusRankView.RankAdapter rankViewHolder, View itemView) {
		super(itemView);
		this.rankViewHolder = rankViewHolder;
	}
}
