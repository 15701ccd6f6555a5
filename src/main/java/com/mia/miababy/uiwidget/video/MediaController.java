/*
 * A custom playback control bar that sits over a video and drives a MediaPlayerControl given
 * through setMediaPlayer; play, pause, seek and the periodic display refresh do nothing until that
 * player is set. One Handler, built on the constructing thread's looper, carries two kinds of
 * delayed message: a progress refresh that re-posts itself every 300 ms while playing, and an
 * auto-hide that fires 5 s after show. The flag mIsPlaying mirrors the play button's selected
 * state and decides whether a tap pauses or plays. Listeners are told about visibility changes,
 * play state, full-screen taps and download taps.
 */
package com.mia.miababy.uiwidget.video;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mia.miababy.R;

import java.util.Locale;

public class MediaController extends FrameLayout implements IMediaController, Handler.Callback, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * The two message codes share one Handler, so removeMessages for one code never cancels a
     * pending message of the other.
     */
    private static final int MSG_WHAT_UPDATE_PROGRESS = 0;
    private static final int MSG_WHAT_HIDE_CONTROLLER = 1;
    /**
     * Delay in milliseconds between progress refreshes; the refresh loop re-posts itself with this
     * delay.
     */
    private static final int UPDATE_PROGRESS_INTERVAL = 300;
    /**
     * Milliseconds the controller stays visible after show before the hide message fires.
     */
    private static final long SHOW_DURATION = 5000L;

    private android.widget.MediaController.MediaPlayerControl mPlayer;

    private Handler mHandler;

    private ImageButton mPlayView;
    private SeekBar mProgressView;
    private TextView mCurrentPosView;
    private TextView mDurationView;
    private ImageButton mFullScreenView;
    /**
     * Duration in milliseconds, as formatTime divides by 1000; updateProgress replaces it with the
     * player's value whenever the two differ.
     */
    private long mDuration;
    /**
     * True between play and pause, complete or reset; onClick reads it to choose between pausing
     * and playing.
     */
    private boolean mIsPlaying;
    private ImageButton mDownload;
    private PlayingListener mPlayingListener;
    private OnFullScreenClickListener mOnFullScreenClickListener;
    private DownloadListener mDownloadListener;
    private MediaControllerStatusListener statusListener;

    public interface MediaControllerStatusListener{
        void mediaControllerShow();
        void mediaControllerHide();
    }

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this FrameLayout, so the findViewById lookups below search only
        // the controller's own children.
        inflate(context, R.layout.video_media_controller, this);
        mPlayView = (ImageButton) findViewById(R.id.video_controller_play);
        mProgressView = (SeekBar) findViewById(R.id.video_controller_progress);
        mCurrentPosView = (TextView) findViewById(R.id.video_controller_current_pos);
        mDurationView = (TextView) findViewById(R.id.video_controller_duration);
        mFullScreenView = (ImageButton)findViewById(R.id.video_controller_full_screen);
        mDownload = (ImageButton)findViewById(R.id.video_controller_download);

        mPlayView.setOnClickListener(this);
        mDownload.setOnClickListener(this);
        mFullScreenView.setOnClickListener(this);
        mProgressView.setOnSeekBarChangeListener(this);
        // Created last; it runs on the looper of the thread that builds the view, so handleMessage
        // touches the views on that same thread.
        mHandler = new Handler(this);
    }

    /**
     * A null player stops the refresh loop; a player that is already playing brings the button and
     * listeners in line through play, which also calls start on the player again.
     */
    @Override
    public void setMediaPlayer(android.widget.MediaController.MediaPlayerControl player) {
        mPlayer = player;
        if (mPlayer == null) {
            stopUpdateProgress();
        } else {
            if (mPlayer.isPlaying()) {
                startUpdateProgress();
                play();
            }
        }
    }

    public void setStatusListener(MediaControllerStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        mDownloadListener = downloadListener;
    }

    @Override
    public void setAnchorView(View view) {
        // no op
    }

    /**
     * Each call queues another hide message without removing earlier ones, so the controller hides
     * 5 s after the first of several close calls.
     */
    @Override
    public void show() {
        setVisibility(VISIBLE);
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_HIDE_CONTROLLER, SHOW_DURATION);
        if (statusListener != null){
            statusListener.mediaControllerShow();
        }
    }

    /**
     * The timeout argument is ignored; the 5 s delay always applies.
     */
    @Override
    public void show(int i) {
        show();
    }

    /**
     * Removes pending hide messages first so a later timer cannot fire a second hide and repeat
     * the listener callback.
     */
    @Override
    public void hide() {
        cancelHideController();
        setVisibility(GONE);
        if (statusListener != null){
            statusListener.mediaControllerHide();
        }
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void showOnce(View view) {
        // no op
    }

    public void setFullScreenViewVisible(int visible) {
        mFullScreenView.setVisibility(visible);
    }

    public void setDownloadViewVisible(int visible) {
        mDownload.setVisibility(visible);
    }

    public void setDuration(long duration) {
        mDuration = duration;
        mDurationView.setText(formatTime(mDuration));
    }

    /**
     * Called at end of playback: resets the button and stops the refresh loop like pause, but
     * neither pauses the player nor cancels the auto-hide.
     */
    public void complete(){
        mIsPlaying = false;
        mPlayView.setSelected(false);
        stopUpdateProgress();
        if (mPlayingListener != null) {
            mPlayingListener.isPlaying(mIsPlaying);
        }
    }

    public void setOnFullScreenClickListener(OnFullScreenClickListener onFullScreenClickListener) {
        this.mOnFullScreenClickListener = onFullScreenClickListener;
    }

    public void setPlayingListener(PlayingListener playingListener) {
        this.mPlayingListener = playingListener;
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    private ActionListener mActionListener;

    public interface ActionListener {
        boolean onPlayClick();
    }
    public interface PlayingListener {
        void isPlaying(boolean isPlay);
    }
    public interface DownloadListener {
        void onDownloadClick();
    }

    public interface OnFullScreenClickListener {
        void onFullScreenClick();
        void onExitFullScreenClick();
    }

    /**
     * The play branch ends at the break after its block; the download case is last, so it needs
     * none.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.video_controller_play: {
                if (mIsPlaying){
                    pause();
                }else{
                    // An ActionListener returning true takes over the tap and play is skipped;
                    // with no listener, or a false result, playback starts here.
                    if (mActionListener == null || !mActionListener.onPlayClick()){
                        play();
                    }
                }
            }
            break;
            case R.id.video_controller_full_screen:
                if (mOnFullScreenClickListener != null){
                    // The button's selected state, set by setFullScreenButtonState, chooses
                    // between entering and leaving full screen; this method leaves that state
                    // unchanged.
                    if (mFullScreenView.isSelected()){
                        mOnFullScreenClickListener.onExitFullScreenClick();
                    } else {
                        mOnFullScreenClickListener.onFullScreenClick();
                    }
                }
                break;
            case R.id.video_controller_download:{
                if (mDownloadListener != null){
                    mDownloadListener.onDownloadClick();
                }
            }
        }
    }

    /**
     * Seeks only for drags by the user; setProgress calls from updateProgress arrive with fromUser
     * false and so never cause a seek.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mPlayer == null) {
            return;
        }
        if (fromUser && (mPlayer.canSeekForward() || mPlayer.canSeekBackward())) {
            // With max 100, progress 25 and a 200000 ms duration, percent is 0.25 and the seek
            // goes to 50000 ms.
            float percent = (float) progress * 1.0f / (float) seekBar.getMax();
            int seekPosition = (int) (mDuration * percent);
            mPlayer.seekTo(seekPosition);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Returns to the initial state: not playing, zero duration and progress, both pending message
     * kinds removed; the duration label is not changed.
     */
    public void reset() {
        mIsPlaying = false;
        mDuration = 0;
        mProgressView.setProgress(0);
        mPlayView.setSelected(false);
        stopUpdateProgress();
        cancelHideController();
        if (mPlayingListener != null) {
            mPlayingListener.isPlaying(mIsPlaying);
        }
    }

    public void play() {
        if (mPlayer == null) {
            return;
        }

        mIsPlaying = true;
        mPlayView.setSelected(true);
        mPlayer.start();
        startUpdateProgress();
        if (mPlayingListener != null) {
            mPlayingListener.isPlaying(mIsPlaying);
        }
    }

    /**
     * Pause also cancels auto-hide, so a paused controller stays on screen until hide is called.
     */
    public void pause() {
        if (mPlayer == null) {
            return;
        }

        mIsPlaying = false;
        mPlayView.setSelected(false);
        mPlayer.pause();
        cancelHideController();
        stopUpdateProgress();
        if (mPlayingListener != null) {
            mPlayingListener.isPlaying(mIsPlaying);
        }
    }

    public void setFullScreenButtonState(boolean isSelect) {
        mFullScreenView.setSelected(isSelect);
    }

    /**
     * Removing pending refreshes first keeps a single loop running; two loops would each re-post
     * and double the refresh rate.
     */
    private void startUpdateProgress() {
        stopUpdateProgress();
        sendUpdateProgressMessage();
    }

    private void stopUpdateProgress() {
        mHandler.removeMessages(MSG_WHAT_UPDATE_PROGRESS);
    }

    private void cancelHideController(){
        mHandler.removeMessages(MSG_WHAT_HIDE_CONTROLLER);
    }

    private void sendUpdateProgressMessage() {
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_UPDATE_PROGRESS, UPDATE_PROGRESS_INTERVAL);
    }

    /**
     * The player's duration is read again on each tick, so the label catches up once the media has
     * reported its length.
     */
    private void updateProgress() {
        if (mPlayer == null) {
            return;
        }
        if (mDuration != mPlayer.getDuration()) {
            mDuration = mPlayer.getDuration();
            mDurationView.setText(formatTime(mDuration));
        }
        long pos = mPlayer.getCurrentPosition();
        mCurrentPosView.setText(formatTime(pos));
        // The bar is filled on a 0 to 100 scale: 30000 ms at a 120000 ms duration gives 0.25, so
        // progress 25.
        float percent = (float) pos * 1.0f / (float) mDuration;
        int progress = (int) (percent * 100.0F);
        mProgressView.setProgress(progress);
    }

    /**
     * Returning true marks each message handled; the refresh case re-posts itself, so the loop
     * runs until stopUpdateProgress removes the pending message.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_WHAT_UPDATE_PROGRESS:
                updateProgress();
                sendUpdateProgressMessage();
                break;
            case MSG_WHAT_HIDE_CONTROLLER:
                hide();
                break;
        }
        return true;
    }

    /**
     * 3725000 ms gives 3725 s, shown as 01:02:05; 65000 ms has no hours and shows as 01:05;
     * Locale.US keeps ASCII digits.
     */
    private static String formatTime(long duration) {
        int second = (int) (duration / 1000L);
        int ss = second % 60;
        int mm = (second / 60) % 60;
        int hh = second / 3600;
        if (hh > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hh, mm, ss);
        } else {
            return String.format(Locale.US, "%02d:%02d", mm, ss);
        }
    }

}
