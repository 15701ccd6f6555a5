package com.mia.miababy.module.funplay.actcute;

import android.view.View;

import com.mia.miababy.data.storage.StoragePaths;

import java.io.File;

/** Deleting the voice clip (the play button hides and stops itself first): the photo goes without one. */
final class PlayCloseListener implements View.OnClickListener {
    final PublishMengTagActivity activity;

    PlayCloseListener(PublishMengTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.audioReady = false;
        activity.imageReady = false;
        new File(StoragePaths.getRecordFilePath()).delete();
    }
}
