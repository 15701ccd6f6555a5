/*
 * Minimal play/pause overlay for a short video: a play button and a progress bar driven by a
 * Handler that polls the player every 300 ms. Before starting, it lets an ActionListener take over
 * the tap, requires a PlayingListener, and off Wi-Fi asks for confirmation unless the listener
 * already allows mobile data. It then prepares the player if needed, posts itself on the EventBus
 * so the feed can pause any other controller, and starts. pause, reset and completion stop polling
 * and report the new state to the PlayingListener, while the MediaController hide, show and
 * full-screen methods do nothing here.
 */
package com.mia.miababy.module.sns.video.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mia.analytics.utils.NetworkUtil;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.video.IMediaController;

import org.greenrobot.eventbus.EventBus;

public class ShortVideoMediaController extends RelativeLayout implements Handler.Callback, View.OnClickListener, IMediaController {

    private ImageButton playButton;
    private ProgressBar progressBar;
    private MediaController.MediaPlayerControl playerControl;
    /**
     * Button-driven play state: set true in startPlayback and false in pause, reset and
     * onPlaybackComplete; it decides whether a tap pauses or plays.
     */
    private boolean playing;
    private FullScreenListener fullScreenListener;
    private PlayingListener playingListener;
    private ActionListener actionListener;
    /**
     * Created with this view as its callback on the constructing thread's looper; what 0 is the
     * progress tick and what 1 the hide message.
     */
    private Handler handler;
    /**
     * Cached duration in ms; each tick replaces it with the player's value when the two differ.
     */
    private long duration;

    public ShortVideoMediaController(Context context) {
        this(context, null);
    }

    public ShortVideoMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(this.getContext(), R.layout.sns_short_video_media_controller, this);
        this.setBackgroundColor(Color.TRANSPARENT);
        this.playButton = this.findViewById(R.id.video_controller_play);
        this.progressBar = this.findViewById(R.id.video_controller_progress);

        // Progress is kept as a percentage from 0 to 100.
        this.progressBar.setMax(100);

        this.playButton.setOnClickListener(this);

        this.handler = new Handler(this);
        // The bar stays hidden until playback starts.
        this.progressBar.setVisibility(INVISIBLE);
    }

    public void setOnFullScreenClickListener(FullScreenListener onFullScreenListener) {
        this.fullScreenListener = onFullScreenListener;
    }

    public void setFullScreenViewVisible(int state) {
    }

    public void setFullScreenButtonState(boolean enable) {
    }

    public void setPlayingListener(PlayingListener playingListener) {
        this.playingListener = playingListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_controller_play:
                if (this.playing) {
                    this.pause();
                } else {
                    if (this.actionListener != null) {
                        // A listener returning true takes over the tap, and nothing plays.
                        if (this.actionListener.interceptClick()) {
                            return;
                        }
                    }
                    if (this.playingListener == null) {
                        Log.e("MediaController", "No Initialize PlayingListener");
                        return;
                    }
                    // Off Wi-Fi, playback waits for the dialog unless the listener already allows
                    // mobile data; the cancel button has no action beyond closing.
                    if (!NetworkUtil.getNetworkConnection(this.getContext()).equals(NetworkUtil.NetworkConnection.WIFI_CONNECTED)
                            && !this.playingListener.isMobileDataAllowed()) {
                        MYAlertDialog dialog = new MYAlertDialog(this.getContext(), R.string.sns_detail_play_dialog_tips);
                        dialog.setNegativeButton(ResourceStrings.getString(R.string.sns_detail_cancel), null);
                        dialog.setPositiveButton(ResourceStrings.getString(R.string.confirm), this::onDialogConfirm);
                        dialog.show();
                        return;
                    }

                    // Prepares the player only if needed, then starts; startPlayback itself
                    // returns early while no player control is set.
                    if (!this.playingListener.isPrepared()) {
                        this.playingListener.onPrepare();
                    }
                    this.startPlayback();
                }
                return;
            default:
        }
    }

    /**
     * Confirm path: tells the listener that playback was accepted, then follows the same
     * prepare-and-start steps as the Wi-Fi path before closing the dialog.
     */
    private void onDialogConfirm(DialogInterface dialogInterface, int which) {
        this.playingListener.onConfirmPlayback();
        if (!this.playingListener.isPrepared()) {
            this.playingListener.onPrepare();
        }
        this.startPlayback();
        dialogInterface.dismiss();
    }

    @Override
    public boolean isShowing() {
        return this.getVisibility() == VISIBLE;
    }

    @Override
    public void hide() {
    }

    @Override
    public void showOnce(View view) {
    }

    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl playerControl) {
        // Attaching a player that is already playing restarts polling and brings the button and
        // bar into the playing state; a null player stops polling, and an idle player leaves the
        // state unchanged.
        this.playerControl = playerControl;
        if (this.playerControl == null) {
            this.stopProgressUpdates();
        } else if (this.playerControl.isPlaying()) {
            this.restartProgress();
            this.startPlayback();
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Leaves the bar at 100 but hidden and stops polling, so the next play has to come from the
     * button.
     */
    public final void onPlaybackComplete() {
        this.playing = false;
        this.playButton.setSelected(false);
        this.progressBar.setProgress(100);
        this.progressBar.setVisibility(INVISIBLE);
        this.stopProgressUpdates();
        if (this.playingListener != null) {
            this.playingListener.onPlayStateChanged(this.playing);
        }
    }

    @Override
    public void show() {

    }

    @Override
    public void show(int timeout) {
        this.show();
    }

    /**
     * Returns the overlay to idle with progress 0 and duration cleared, then tells the listener
     * that playing is false.
     */
    public final void reset() {
        this.playing = false;
        this.duration = 0;
        this.progressBar.setProgress(0);
        this.playButton.setSelected(false);
        this.stopProgressUpdates();
        this.cancelHide();
        if (this.playingListener != null) {
            this.playingListener.onPlayStateChanged(this.playing);
        }
    }


    private void startPlayback() {
        if (this.playerControl == null) {
            return;
        }
        this.progressBar.setVisibility(VISIBLE);
        // Posted before starting, so SNSVideoFragment.onShortVideoPlay can pause the controller
        // that was playing before this one.
        EventBus.getDefault().post(this);
        this.playing = true;
        this.playButton.setSelected(true);
        this.playerControl.start();
        this.restartProgress();
        if (this.playingListener != null) {
            // Reports the player's own isPlaying() rather than the flag set above.
            this.playingListener.onPlayStateChanged(this.playerControl.isPlaying());
        }
    }

    public final void pause() {
        if (this.playerControl == null) {
            return;
        }
        this.playing = false;
        this.playButton.setSelected(false);
        this.playerControl.pause();
        this.cancelHide();
        this.stopProgressUpdates();
        if (this.playingListener != null) {
            this.playingListener.onPlayStateChanged(this.playing);
        }
    }

    private void restartProgress() {
        // Removing pending ticks first keeps a single tick chain alive, so repeated starts do not
        // multiply the polling rate.
        this.stopProgressUpdates();
        this.scheduleProgressUpdate();
    }

    private void stopProgressUpdates() {
        int SHOW_PROGRESS = 0;
        this.handler.removeMessages(SHOW_PROGRESS);
    }

    private void cancelHide() {
        int FADE_OUT = 1;
        this.handler.removeMessages(FADE_OUT);
    }

    private void scheduleProgressUpdate() {
        int SHOW_PROGRESS = 0;
        this.handler.sendEmptyMessageDelayed(SHOW_PROGRESS, 300);
    }

    @Override
    public boolean handleMessage(Message msg) {
        final int FADE_OUT = 1;
        final int SHOW_PROGRESS = 0;
        switch (msg.what) {
            case FADE_OUT:
                this.hide();
                break;
            case SHOW_PROGRESS:
                if (this.playerControl != null) {
                    // Duration is read from the player on each tick, and a changed value replaces
                    // the cached one.
                    if (this.duration != this.playerControl.getDuration()) {
                        this.duration = playerControl.getDuration();
                    }
                    // Example: a position of 4,500 ms in an 18,000 ms video gives 4500 / 18000 *
                    // 100 = 25, computed in float and truncated to int.
                    int progress = (int) ((long) playerControl.getCurrentPosition() * 1.0F / duration * 100);
                    this.progressBar.setProgress(progress);
                }
                // The tick reschedules itself every 300 ms until stopProgressUpdates removes it,
                // even while no player is attached.
                this.scheduleProgressUpdate();
            default:
        }

        return true;
    }

    /**
     * Required before play can start; it answers whether the player is prepared and whether mobile
     * data is allowed, and is told about preparation, confirmed playback and play state changes.
     */
    public interface PlayingListener {
        void onPrepare();

        void onPlayStateChanged(boolean playing);

        boolean isPrepared();

        boolean isMobileDataAllowed();

        void onConfirmPlayback();
    }

    public interface FullScreenListener {

    }

    /**
     * Lets the host consume a play tap before any playback checks run.
     */
    public interface ActionListener {
        public boolean interceptClick();
    }
}
