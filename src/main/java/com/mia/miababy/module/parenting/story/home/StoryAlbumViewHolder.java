/*
 * Holds the album cell that StoryHomeAdapter creates for any view type other than 0, 2 or 3,
 * together with the adapter that made it.
 */
package com.mia.miababy.module.parenting.story.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class StoryAlbumViewHolder extends RecyclerView.ViewHolder {
	final StoryHomePageActivity.StoryHomeAdapter adapter;

	StoryAlbumViewHolder(StoryHomePageActivity.StoryHomeAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
