/*
 * Opens the story player for the whole album from the header's play button, passing an empty story
 * id.
 */
package com.mia.miababy.module.parenting.story.album;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class HeaderPlayClickListener implements View.OnClickListener {
    final StoryAlbumHeaderView headerView;

    HeaderPlayClickListener(StoryAlbumHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View view) {
        // album stays null until the header's setData receives data, so taps before then do
        // nothing.
        if(this.headerView.album == null) return;
        ActivityLauncher.openStoryPlayIndex(this.headerView.getContext(), this.headerView.album.id, "");
    }
}
