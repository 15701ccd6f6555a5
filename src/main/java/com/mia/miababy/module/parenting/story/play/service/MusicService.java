/*
 * Hosts story playback as a media browser service. On creation it builds a queue, a service
 * adapter and a PlaybackController, then creates a MediaSessionCompat, routes the session's
 * callbacks into the controller and publishes the session token. The controller reports back
 * through startPlayback, pausePlayback, stopPlayback, updateNotification and updatePlaybackState.
 * MusicServiceCallback pushes queue metadata into the shared mediaSession field. A
 * DelayedStopHandler is rearmed for 30 seconds on every start command, pause and stop, and is
 * cleared when playback starts; when it fires it stops the service if nothing is playing.
 * mediaSession can be null, and each use of it here and in MusicServiceCallback checks for that.
 */
package com.mia.miababy.module.parenting.story.play.service;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.mia.miababy.module.parenting.story.play.MusicQueue;
import com.mia.miababy.module.parenting.story.play.controller.MediaNotificationManager;
import com.mia.miababy.module.parenting.story.play.controller.PlaybackController;
import com.mia.miababy.module.parenting.story.play.playback.PlaybackServiceAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MusicService extends MediaBrowserServiceCompat implements PlaybackController.Callback {
    /**
     * Package-visible so MusicServiceCallback can push metadata and the queue into it. It is null
     * when both creation attempts failed or after setPlaybackState threw NoSuchMethodError.
     */
    MediaSessionCompat mediaSession;
    PlaybackController playback;
    /**
     * Holds the service only weakly, so a pending delayed message does not keep a destroyed
     * service reachable.
     */
    private final DelayedStopHandler delayedStopHandler = new DelayedStopHandler(this);
    /**
     * Root id given to clients from other packages; onLoadChildren answers it with an empty list.
     */
    private static final String EMPTY_ROOT = "__EMPTY_ROOT__";
    private MediaNotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // The queue callback can fire before mediaSession exists, which is why
        // MusicServiceCallback checks it for null.
        final MusicQueue musicQueue = new MusicQueue(getResources(), new MusicServiceCallback(this));
        final PlaybackServiceAdapter playbackServiceAdapter = new PlaybackServiceAdapter(this);
        // The service passes itself as the PlaybackController.Callback, so the controller's state
        // changes come back here as startPlayback, pausePlayback, stopPlayback and the update
        // methods.
        playback = new PlaybackController(getApplicationContext(), this, musicQueue, playbackServiceAdapter);

        try {
            // First attempt; any exception leaves mediaSession null so the fallback below runs.
            mediaSession = new MediaSessionCompat(this, "MusicService");
        } catch (Exception e) {
            mediaSession = null;
        }

        try {
            // Fall back to a session with an explicit media button receiver
            if (mediaSession == null) {
                // The second attempt names the media button receiver component explicitly; if this
                // also throws, mediaSession stays null.
                mediaSession = new MediaSessionCompat(
                        this,
                        "MusicService",
                        new ComponentName(this, "android.support.v4.media.session.MediaButtonReceiver"),
                        null);
            }
        } catch (Exception e) {
            mediaSession = null;
        }

        if (mediaSession == null) {
            // With no session, setup ends here: no token is published, no callback is set and
            // notificationManager is left null.
            return;
        }
        setSessionToken(mediaSession.getSessionToken());
        // Transport controls and media buttons that reach the session are handled by the
        // controller's callback.
        mediaSession.setCallback(playback.getMediaSessionCallback());

        try {
            // A failure here is only logged and setup continues.
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                    MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // This is the same controller method that onQueueEmpty calls with a message string; here
        // null is passed.
        playback.updatePlaybackState(null);
        try {
            notificationManager = new MediaNotificationManager(this);
        } catch (RemoteException e) {
            // The checked exception is rethrown unchecked, so onCreate fails instead of continuing
            // without a notification manager.
            throw new IllegalStateException("Could not create a MediaNotificationManager", e);
        }
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // With START_STICKY the system may restart the service with a null intent, which skips
        // command handling but still arms the stop check below.
        if (startIntent != null) {
            String action = startIntent.getAction();
            String command = startIntent.getStringExtra("CMD_NAME");
            // Only CMD_PAUSE is acted on for this action; any other command name is ignored.
            // Intents with any other action are handed to MediaButtonReceiver, which dispatches
            // their media button key events to the session.
            if ("com.mia.baby.music.ACTION_CMD".equals(action)) {
                if ("CMD_PAUSE".equals(command)) {
                    playback.handlePauseRequest();
                }
            }else {
                if(mediaSession != null) {
                    MediaButtonReceiver.handleIntent(mediaSession, startIntent);
                }
            }
        }
        // Reset the delay handler to enqueue a message to stop the service if nothing is playing.
        delayedStopHandler.removeCallbacksAndMessages(null);
        // Clears any earlier pending stop and schedules a check 30000 ms from now;
        // DelayedStopHandler decides whether to stop.
        delayedStopHandler.sendEmptyMessageDelayed(0, 30*1000);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Playback stops first, then the notification and pending delayed stops are cleared, and
        // the session is released last.
        playback.handleStopRequest(null);
        if (notificationManager != null) {
            notificationManager.stopNotification();
        }
        delayedStopHandler.removeCallbacksAndMessages(null);
        if(mediaSession != null) {
            mediaSession.release();
        }
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Only this app's own package gets the "__ROOT__" id.
        if (!clientPackageName.equals(getPackageName())) {
            return new BrowserRoot(EMPTY_ROOT, null);
        }
        return new BrowserRoot("__ROOT__", null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Only the empty root is answered here, and with an empty list.
        if (EMPTY_ROOT.equals(parentId)) {
            result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());
        }
    }

    @Override
    public final void startPlayback() {
        if(mediaSession != null) {
            mediaSession.setActive(true);
        }
        // Playback has begun, so any pending self-stop is cancelled. startService keeps the
        // service in the started state, so it keeps running after clients unbind, until stopSelf.
        delayedStopHandler.removeCallbacksAndMessages(null);
        startService(new Intent(getApplicationContext(), MusicService.class));
    }

    @Override
    public final void pausePlayback() {
        delayedStopHandler.removeCallbacksAndMessages(null);
        // The session stays active on pause, but the 30-second stop check is rearmed and the
        // service leaves the foreground, removing its notification.
        delayedStopHandler.sendEmptyMessageDelayed(0, 30*1000);
        stopForeground(true);
    }

    @Override
    public final void stopPlayback() {
        if(mediaSession != null) {
            // Unlike pause, stop also deactivates the session before arming the same 30-second
            // check.
            mediaSession.setActive(false);
        }
        delayedStopHandler.removeCallbacksAndMessages(null);
        delayedStopHandler.sendEmptyMessageDelayed(0, 30*1000);
        stopForeground(true);
    }

    @Override
    public final void updateNotification() {
        notificationManager.startNotification();
    }

    @Override
    public final void updatePlaybackState(PlaybackStateCompat state) {
        if(mediaSession == null) {
            return;
        }
        try {
            // A NoSuchMethodError drops the session reference, so every later call in this service
            // and its queue callback skips the session.
            mediaSession.setPlaybackState(state);
        } catch (NoSuchMethodError e) {
            mediaSession = null;
        }
    }

    // Stops the service once the delay has passed and nothing is playing.
    private static final class DelayedStopHandler extends Handler {
        private final WeakReference<MusicService> serviceRef;

        private DelayedStopHandler(MusicService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public final void handleMessage(Message msg) {
            // Nothing happens if the service was already collected or the controller has no
            // playback object.
            MusicService service = serviceRef.get();
            if (service != null && service.playback.getPlayback() != null) {
                // While still playing the message is ignored; a later start command, pause or stop
                // schedules a new check.
                if (service.playback.getPlayback().isPlaying()) {
                    return;
                }
                service.stopSelf();
            }
        }
    }
}
