/*
 * Handles one page of recommended stories. An empty page sets noMore. The first page adds a header
 * marker before its stories and redraws everything, while later pages are appended with a range
 * insert. Each non-empty page advances page.
 */
package com.mia.miababy.module.parenting.story.home;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.StoryRecDto;

final class StoryRecCallback extends ApiCallbacks.ResponseCallback {
	final StoryHomePageActivity activity;

	StoryRecCallback(StoryHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		StoryRecDto dto = (StoryRecDto) baseDTO;
		super.onData(baseDTO);

		if (dto.content.story_list == null || dto.content.story_list.isEmpty()) {
			this.activity.noMore = true;
			return;
		}

		this.activity.noMore = false;
		if (this.activity.page == 1) {
			this.activity.itemList.addMarker(new StoryItemList.StoryMarkerItem(0));
			this.activity.itemList.getItems().addAll(dto.content.story_list);
			this.activity.adapter.notifyDataSetChanged();
		} else {
			this.activity.itemList.getItems().addAll(dto.content.story_list);
			// The inserted range starts at the new count minus the page size: with 20 visible
			// items after adding 10, positions 10 to 19 are inserted.
			int position = activity.itemList.getItemCount() - dto.content.story_list.size();
			int itemCount = dto.content.story_list.size();
			this.activity.adapter.notifyItemRangeInserted(position, itemCount);
		}

		this.activity.page++;
	}

	@Override
	public final void onStart() {
		// Clearing loading lets the next loadAlbums or loadStoryRec call go through.
		this.activity.loading = false;
	}
}
