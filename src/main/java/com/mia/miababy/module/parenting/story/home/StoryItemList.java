/*
 * Keeps every home-page item in one list and maps screen positions onto it, hiding albums beyond
 * the fourth. While collapsed is false, positions 0 to 4 match stored indexes and later positions
 * shift forward by collapsedOffset. setCollapsed(true) removes the show-more marker and turns the
 * shift off.
 */
package com.mia.miababy.module.parenting.story.home;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.StoryAlbum;

import java.util.ArrayList;

public final class StoryItemList {
	private ArrayList<MYData> items;
	private boolean collapsed = false;
	private int collapsedOffset = 0;

	public StoryItemList() {
		this.items = new ArrayList<>();
	}

	public final boolean isCollapsed() {
		return this.collapsed;
	}

	public final void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
		if (collapsed) {
			// The show-more marker sits right after the albums, at index collapsedOffset + 5; with
			// 6 albums that is index 7.
			this.items.remove(this.collapsedOffset + 5);
		}
	}

	public final void setTotalCount(int totalCount) {
		this.collapsedOffset = 0;
		if (totalCount > 4) {
			// Number of albums hidden before expansion: 6 albums give 2, and four or fewer give 0.
			this.collapsedOffset = totalCount - 4;
		}
	}

	public final void addMarker(StoryMarkerItem item) {
		this.items.add(item);
	}

	public final ArrayList<MYData> getItems() {
		return this.items;
	}

	public final int getItemViewType(int dataIndex) {
		int index = dataIndex;

		if (!this.collapsed) {
			if (index > 4) {
				index += this.collapsedOffset;
			}
		}

		MYData itemData = this.items.get(index);
		if (itemData instanceof StoryMarkerItem) {
			return ((StoryMarkerItem) itemData).type;
		}

		if (itemData instanceof StoryAlbum) {
			return 1;
		}

		// Anything that is neither a marker nor an album is treated as a story.
		return 3;
	}

	public final int getItemCount() {
		return this.collapsed ? this.items.size() : this.items.size() - this.collapsedOffset;
	}

	public final int toDataIndex(int uiIndex) {
		return !this.collapsed && uiIndex > 4 ? uiIndex + this.collapsedOffset : uiIndex;
	}

	public static final class StoryMarkerItem extends MYData {
		int type;

		public StoryMarkerItem(int type) {
			this.type = type;
		}
	}
}
