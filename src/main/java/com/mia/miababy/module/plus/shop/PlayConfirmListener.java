/*
 * Positive action of the mobile data warning dialog: resets the video item, starts playback, then
 * closes the dialog.
 */
package com.mia.miababy.module.plus.shop;

import android.content.DialogInterface;

final class PlayConfirmListener implements DialogInterface.OnClickListener {
    final PlusShopVideoItemView view;

    PlayConfirmListener(PlusShopVideoItemView videoItemView) {
        view = videoItemView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // stop() puts state back to 0, so startPlayback sets the video path again before starting.
        view.stop();
        view.startPlayback();
        dialogInterface.dismiss();
    }
}
