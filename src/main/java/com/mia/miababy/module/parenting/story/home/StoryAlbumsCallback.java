/*
 * Handles the album request started by loadAlbums. An error or an empty album list shows the
 * network error page. Data rebuilds the item list and then starts the first page of story
 * recommendations.
 */
package com.mia.miababy.module.parenting.story.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.StoryAlbumsDto;

final class StoryAlbumsCallback extends ApiCallbacks.ResponseCallback {
	final StoryHomePageActivity activity;

	StoryAlbumsCallback(StoryHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		this.activity.loadingView.showNetworkError();
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		StoryAlbumsDto dto = (StoryAlbumsDto) baseDTO;
		super.onData(baseDTO);

		if (dto.content.album_list == null || dto.content.album_list.isEmpty()) {
			this.activity.loadingView.showNetworkError();
			return;
		}

		// Rebuilds from scratch: a header marker, all albums, then a show-more marker only when
		// there are more than four. With 6 albums the list holds 8 items, of which 6 are shown
		// until the grid is expanded.
		this.activity.itemList.getItems().clear();
		this.activity.itemList.addMarker(new StoryItemList.StoryMarkerItem(0));

		this.activity.itemList.getItems().addAll(dto.content.album_list);
		this.activity.itemList.setTotalCount(dto.content.album_list.size());
		this.activity.itemList.setCollapsed(false);
		if (dto.content.album_list.size() > 4) {
			this.activity.itemList.addMarker(new StoryItemList.StoryMarkerItem(2));
		}

		this.activity.loadingView.showContent();
		this.activity.adapter.notifyDataSetChanged();

		// loadStoryRec only proceeds if onStart has already cleared the loading flag.
		this.activity.page = 1;
		this.activity.loadStoryRec();
	}

	@Override
	public final void onStart() {
		this.activity.loading = false;
		this.activity.recyclerView.refreshComplete();
	}
}
