/*
 * When the activity's video finishes, restores the cover, the play icon and the video time text
 * and hides the video view. INVISIBLE keeps the video's space in the layout, unlike GONE.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.uiwidget.video.MYVideoView;

final class VideoCompleteListener extends MYVideoView.MYVideoViewSimpleActionListener {
    final CardDetailsActivity activity;

    VideoCompleteListener(CardDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void videoViewDidComplete(MYVideoView view) {
        super.videoViewDidComplete(view);
        this.activity.coverImage.setVisibility(View.VISIBLE);
        this.activity.playIcon.setVisibility(View.VISIBLE);
        this.activity.videoTimeText.setVisibility(View.VISIBLE);
        this.activity.videoView.setVisibility(View.INVISIBLE);
    }
}
