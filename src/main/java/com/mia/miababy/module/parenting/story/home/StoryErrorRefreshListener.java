/*
 * Retries the album request when the refresh button on the error page is tapped, passing through
 * the same loading guard as pull-to-refresh.
 */
package com.mia.miababy.module.parenting.story.home;

import com.mia.commons.widget.PageLoadingView;

final class StoryErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
	final StoryHomePageActivity activity;

	StoryErrorRefreshListener(StoryHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorRefreshClick() {
		this.activity.loadAlbums();
	}
}
