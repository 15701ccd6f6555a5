/*
 * Delivers the share-poster loader's result on the Looper of the thread that creates it. A what of
 * 0 completes with the saved image path, and any other value calls the no-argument onComplete.
 */
package com.mia.miababy.module.sns.detail;

import android.os.Handler;
import android.os.Message;

final class SharePosterHandler extends Handler {
    final MiYaGroupCardSharePosterView posterView;

    SharePosterHandler(MiYaGroupCardSharePosterView posterView) {
        super();
        this.posterView = posterView;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if(message.what == 0) {
            this.posterView.callback.onComplete(this.posterView.getShareImagePath());
        } else {
            this.posterView.callback.onComplete();
        }
    }
}
