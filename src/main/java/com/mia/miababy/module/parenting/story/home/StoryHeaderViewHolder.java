/*
 * Holds the full-width header cell that StoryHomeAdapter creates for view type 0, together with
 * that adapter.
 */
package com.mia.miababy.module.parenting.story.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class StoryHeaderViewHolder extends RecyclerView.ViewHolder {
	final StoryHomePageActivity.StoryHomeAdapter adapter;

	StoryHeaderViewHolder(StoryHomePageActivity.StoryHomeAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
