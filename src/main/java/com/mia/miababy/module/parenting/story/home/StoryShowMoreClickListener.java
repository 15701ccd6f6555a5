package com.mia.miababy.module.parenting.story.home;

import android.view.View;

/**
 * Expands the album grid when the show-more cell is tapped. setCollapsed(true) removes the marker
 * and stops hiding albums, so the whole adapter is redrawn because later positions shift.
 */
final class StoryShowMoreClickListener implements View.OnClickListener {
	final StoryHomePageActivity.StoryHomeAdapter adapter;

	StoryShowMoreClickListener(StoryHomePageActivity.StoryHomeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.getActivity().itemList.setCollapsed(true);
		this.adapter.getActivity().adapter.notifyDataSetChanged();
	}
}
