/*
 * Forwards pull-to-refresh on the album list to loadAlbum, which skips the call while a load is in
 * flight.
 */
package com.mia.miababy.module.parenting.story.album;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class StoryAlbumRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final StoryAlbumActivity activity;

    StoryAlbumRefreshListener(StoryAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase pullToRefreshBase) {
        this.activity.loadAlbum();
    }
}
