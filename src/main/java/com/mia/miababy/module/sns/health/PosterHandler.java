/*
 * Handler that turns the share thread's message into listener calls: what 0 reports the poster
 * image path as ready, and any other value reports that there is no subject.
 */
package com.mia.miababy.module.sns.health;

import android.os.Handler;
import android.os.Message;

final class PosterHandler extends Handler {
    final DiarySharePosterView view;

    /**
     * No Looper is passed, so messages are handled on the thread that creates this handler.
     */
    PosterHandler(DiarySharePosterView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            view.listener.onPosterReady(view.getShareImagePath());
        } else {
            view.listener.onNoSubject();
        }
    }
}
