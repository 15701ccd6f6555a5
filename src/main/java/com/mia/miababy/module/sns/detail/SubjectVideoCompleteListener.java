/*
 * Video listener that runs the base completion handling and then resets the item view to its
 * unstarted state.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.uiwidget.video.MYVideoView;

final class SubjectVideoCompleteListener extends MYVideoView.MYVideoViewSimpleActionListener {
    final SubjectVideoItemView view;

    SubjectVideoCompleteListener(SubjectVideoItemView view) {
        this.view = view;
    }

    @Override
    public final void videoViewDidComplete(MYVideoView mVideoView) {
        super.videoViewDidComplete(mVideoView);
        // The video is marked as not started, and the cover image and play icon are shown again.
        view.hasStarted = false;
        view.coverImage.setVisibility(View.VISIBLE);
        view.playIcon.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the video view's layout space, so the card does not
        // change size.
        view.videoView.setVisibility(View.INVISIBLE);
    }
}
