package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder that keeps the knowledge adapter it was created by.
 */
final class KnowledgeViewHolder extends RecyclerView.ViewHolder {
	final MYGroupParentingResultFragment.KnowledgeAdapter adapter;

	KnowledgeViewHolder(MYGroupParentingResultFragment.KnowledgeAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
