/*
 * Retries loading the album when the error page's refresh is tapped; loadAlbum ignores it while a
 * load is pending.
 */
package com.mia.miababy.module.parenting.story.album;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final StoryAlbumActivity activity;

    ErrorRefreshListener(StoryAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.activity.loadAlbum();
    }
}
