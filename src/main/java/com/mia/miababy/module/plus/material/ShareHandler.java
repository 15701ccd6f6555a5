/*
 * Delivers the share-image result on the handler's thread. Message 0 saves the view and passes the
 * path to onShareReady; any other value calls onShareFailed.
 */
package com.mia.miababy.module.plus.material;

import android.os.Handler;
import android.os.Message;

final class ShareHandler extends Handler {

    final PlusMaterialShareView view;

    ShareHandler(PlusMaterialShareView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // Measuring and saving the view happen here, on the handler's thread, not on the
            // worker thread.
            view.callback.onShareReady(view.getShareImagePath());
        } else {
            view.callback.onShareFailed();
        }
    }
}
