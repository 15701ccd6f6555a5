/*
 * Forwards MusicQueue events into the service. New metadata and queue contents go to the media
 * session when one exists. An empty queue is reported as a playback-state message through the
 * controller.
 */
package com.mia.miababy.module.parenting.story.play.service;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.mia.miababy.module.parenting.story.play.MusicQueue;

import java.util.List;

final class MusicServiceCallback implements MusicQueue.QueueCallback {
    final MusicService service;

    MusicServiceCallback(MusicService service) {
        this.service = service;
    }

    @Override
    public final void onMetadataChanged(MediaMetadataCompat metadata) {
        if(service.mediaSession != null) {
            service.mediaSession.setMetadata(metadata);
        }
    }

    @Override
    public final void onQueueEmpty() {
        // The message goes to the same PlaybackController method that onCreate calls with null.
        service.playback.updatePlaybackState("Unable to retrieve metadata.");
    }

    @Override
    public final void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> newQueue) {
        if(service.mediaSession != null) {
            // Both the items and the title are skipped together when there is no session.
            service.mediaSession.setQueue(newQueue);
            service.mediaSession.setQueueTitle(title);
        }
    }
}
