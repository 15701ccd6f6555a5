package com.mia.miababy.module.parenting.story.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Requests the next page of recommended stories when the list reaches its end, unless the last
 * page came back empty.
 */
final class StoryLoadMoreListener implements OnLoadMoreListener {
	final StoryHomePageActivity activity;

	StoryLoadMoreListener(StoryHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		if (this.activity.noMore) {
			return;
		}

		this.activity.loadStoryRec();
	}
}
