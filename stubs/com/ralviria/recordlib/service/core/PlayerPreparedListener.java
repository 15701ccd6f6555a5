// Stand-in for the KSYun streamer SDK's picture-in-picture player listener (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): a prepared player starts playing; its frames reach the recorder through the raw data listener.
package com.ralviria.recordlib.service.core;

import com.ksyun.media.player.IMediaPlayer;

final class PlayerPreparedListener implements IMediaPlayer.OnPreparedListener {
    final KSYHardwareStreamer owner;

    PlayerPreparedListener(KSYHardwareStreamer owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        mp.start();
    }
}
