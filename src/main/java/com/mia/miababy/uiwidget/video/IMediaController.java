/*
 * Declares a playback control overlay's contract: bind a player and anchor view, enable it, and
 * show or hide it, optionally with a timeout.
 */
package com.mia.miababy.uiwidget.video;

import android.view.View;

public interface IMediaController {
    void setEnabled(boolean enabled);
    void setMediaPlayer(android.widget.MediaController.MediaPlayerControl mediaPlayerControl);
    void setAnchorView(View rootView);
    void show();
    void show(int timeout);
    void hide();
    void showOnce(View view);
    boolean isShowing();
}
