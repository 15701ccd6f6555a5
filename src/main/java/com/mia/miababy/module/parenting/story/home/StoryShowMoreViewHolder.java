package com.mia.miababy.module.parenting.story.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the full-width show-more cell that StoryHomeAdapter creates for view type 2, together with
 * that adapter.
 */
final class StoryShowMoreViewHolder extends RecyclerView.ViewHolder {
	final StoryHomePageActivity.StoryHomeAdapter adapter;

	StoryShowMoreViewHolder(StoryHomePageActivity.StoryHomeAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
