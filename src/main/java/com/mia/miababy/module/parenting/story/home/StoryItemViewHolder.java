package com.mia.miababy.module.parenting.story.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the full-width story cell that StoryHomeAdapter creates for view type 3, together with
 * that adapter.
 */
final class StoryItemViewHolder extends RecyclerView.ViewHolder {
	final StoryHomePageActivity.StoryHomeAdapter adapter;

	StoryItemViewHolder(StoryHomePageActivity.StoryHomeAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
