package com.mia.miababy.module.parenting.story.play.controller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.mia.miababy.module.parenting.story.play.StoryPlayIndexActivity;
import com.mia.miababy.module.parenting.story.play.service.MusicService;
import com.mia.miababy.module.parenting.story.play.util.AlbumArtCache;

/**
 * Keeps the music service in the foreground with a notification showing the playing story, its
 * art and a pause button, while the session plays or is paused.
 */
public final class MediaNotificationManager extends MediaControllerCompat.Callback {

    private static final int NOTIFICATION_ID = 412;
    private static final String CHANNEL_ID = "story_play";

    private final MusicService service;
    private final MediaControllerCompat controller;
    final NotificationManager notificationManager;
    MediaMetadataCompat metadata;
    private PlaybackStateCompat playbackState;
    private boolean started;

    public MediaNotificationManager(MusicService service) throws RemoteException {
        this.service = service;
        this.controller = new MediaControllerCompat(service, service.getSessionToken());
        this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "story_play", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public final void startNotification() {
        metadata = controller.getMetadata();
        playbackState = controller.getPlaybackState();
        Notification notification = createNotification();
        if (notification == null) {
            return;
        }
        if (!started) {
            controller.registerCallback(this);
            started = true;
        }
        service.startForeground(NOTIFICATION_ID, notification);
    }

    public final void stopNotification() {
        if (started) {
            started = false;
            controller.unregisterCallback(this);
        }
        notificationManager.cancel(NOTIFICATION_ID);
        service.stopForeground(true);
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        playbackState = state;
        if (state.getState() == PlaybackStateCompat.STATE_STOPPED || state.getState() == PlaybackStateCompat.STATE_NONE) {
            stopNotification();
            return;
        }
        Notification notification = createNotification();
        if (notification != null) {
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public final void onMetadataChanged(MediaMetadataCompat metadata) {
        this.metadata = metadata;
        Notification notification = createNotification();
        if (notification != null) {
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    /** The notification for the current story, or null while nothing is loaded. */
    final Notification createNotification() {
        if (metadata == null || playbackState == null) {
            return null;
        }
        MediaDescriptionCompat description = metadata.getDescription();
        Bitmap art = null;
        if (description.getIconUri() != null) {
            String artUrl = description.getIconUri().toString();
            art = AlbumArtCache.getInstance().getBitmap(artUrl);
            if (art == null) {
                AlbumArtCache.getInstance().getOrFetch(artUrl, new AlbumArtUpdater(this));
            }
        }
        Intent openIntent = new Intent(service, StoryPlayIndexActivity.class);
        openIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intent pauseIntent = new Intent(service, MusicService.class);
        pauseIntent.setAction("com.mia.baby.music.ACTION_CMD");
        pauseIntent.putExtra("CMD_NAME", "CMD_PAUSE");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(service.getApplicationInfo().icon)
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setLargeIcon(art)
                .setContentIntent(PendingIntent.getActivity(service, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(playbackState.getState() == PlaybackStateCompat.STATE_PLAYING)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            builder.addAction(0, "暂停", PendingIntent.getService(service, 1, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }
}
