/*
 * Runs on the Looper of the thread that creates it and turns the loader's result into a listener
 * call. A what of 0 shares the saved image path, and any other value cancels.
 */
package com.mia.miababy.module.sns.detail;

import android.os.Handler;
import android.os.Message;

final class PosterInfoHandler extends Handler {
    final MiYaGroupCardPosterInfoView posterView;

    PosterInfoHandler(MiYaGroupCardPosterInfoView posterView) {
        super();
        this.posterView = posterView;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if(message.what == 0) {
            this.posterView.listener.onShare(this.posterView.getShareImagePath());
        } else {
            this.posterView.listener.onCancel();
        }
    }
}
