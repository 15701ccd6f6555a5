package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder that keeps the label adapter it was created by.
 */
final class LabelViewHolder extends RecyclerView.ViewHolder {
	final MYGroupParentingResultFragment.LabelAdapter adapter;

	LabelViewHolder(MYGroupParentingResultFragment.LabelAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
