package com.mia.miababy.module.funplay.actcute;

import android.view.View;

/**
 * The page's publish button (the layout's music_player_layout; the older copy of the page calls it
 * publish_button, with a PublishClickListener at the same place).
 */
final class MusicLayoutClickListener implements View.OnClickListener {
    final PublishMengActivity activity;

    MusicLayoutClickListener(PublishMengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PublishMengActivity.publish(activity);
    }
}
