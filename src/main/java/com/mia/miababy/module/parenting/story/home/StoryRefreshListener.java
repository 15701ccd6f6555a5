package com.mia.miababy.module.parenting.story.home;

import com.mia.commons.widget.ptr.PullToRefreshBase;

/**
 * Pull-to-refresh reloads the albums, which in turn reload the first page of stories; nothing
 * happens while another request is still loading.
 */
final class StoryRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final StoryHomePageActivity activity;

	StoryRefreshListener(StoryHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase base) {
		this.activity.loadAlbums();
	}
}
