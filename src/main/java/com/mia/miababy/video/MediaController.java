/*
 * A playback control bar that inflates a layout holding a play button, seek bar, time label and
 * full-screen button, and drives the MediaPlayerControl handed to setMediaPlayer. Starting play
 * also starts a self-rescheduling 300 ms handler loop that refreshes the duration label, the
 * seek-bar progress and the buffered amount; pause and resetState stop that loop. Dragging the
 * seek bar converts its value back to milliseconds and seeks. The full-screen button only reports
 * enter or exit to a listener, and its selected state comes from setFullScreenButtonState.
 * setMediaPlayer must be called before play, pause or any refresh, since those use the player.
 */
package com.mia.miababy.video;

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

public class MediaController extends FrameLayout implements Handler.Callback, View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaVisibilityControl {

    private ImageButton playButton;
    private SeekBar seekBar;
    private TextView timeText;
    private ImageButton fullScreenButton;

    private FullScreenClickListener fullScreenListener;

    private android.widget.MediaController.MediaPlayerControl mediaPlayer;
    private Handler handler;

    private long duration;
    private boolean playing;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.video_controller_layout, this);

        playButton = (ImageButton)findViewById(R.id.media_controller_play_button);
        seekBar = (SeekBar)findViewById(R.id.media_controller_seek_bar);
        timeText = (TextView)findViewById(R.id.media_controller_time);
        fullScreenButton = (ImageButton)findViewById(R.id.media_controller_full_screen_button);

        playButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        handler = new Handler(this);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, truncating fractions and omitting the
     * hours field when it is zero; e.g. 3,725,000 ms gives 3725 s and "01:02:05", while 65,000 ms
     * gives "01:05".
     */
    private static String formatTime(long millSecond){
        int totalSeconds = (int) (millSecond / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours>0){
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }else{
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Removes every pending refresh message, so the loop stays stopped until scheduleUpdate is
     * called again.
     */
    private void stopUpdates(){
        handler.removeMessages(0);
    }

    /**
     * Queues one refresh 300 ms ahead; handleMessage queues the next one, which is what keeps the
     * loop running.
     */
    private void scheduleUpdate(){
        handler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    public final void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public final boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public final void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Behaves exactly like show, since this bar never hides itself on a timer.
     */
    @Override
    public final void showWithoutTimeout() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Puts the button back in its paused look and stops refreshes without calling the player,
     * unlike pause.
     */
    public final void resetState(){
        playing = false;
        playButton.setSelected(false);
        stopUpdates();
    }

    public final void play(){
        // The guard keeps repeated calls from restarting the player, and removing pending messages
        // first leaves at most one refresh queued.
        if (!playing){
            playing = true;
            playButton.setSelected(true);
            mediaPlayer.start();
            stopUpdates();
            scheduleUpdate();
        }
    }

    public final void pause(){
        playing = false;
        playButton.setSelected(false);
        mediaPlayer.pause();
        stopUpdates();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 0:
                // periodic refresh of duration, progress and buffer state
                if (duration != mediaPlayer.getDuration()){
                    duration = mediaPlayer.getDuration();
                    timeText.setText(formatTime(duration));
                }

                long position = mediaPlayer.getCurrentPosition();
                // Progress is the position in hundredths of the duration, the same 0 to 100 scale
                // as the buffer percentage used below; e.g. 30,000 ms of 120,000 ms gives 25.
                int progress = (int)(1f * position / duration * 100);
                seekBar.setProgress(progress);

                int buffer = mediaPlayer.getBufferPercentage();
                seekBar.setSecondaryProgress(buffer);
                System.out.println("position:" + position +" progress:" + progress +  " buffer:" + buffer);

                // Re-queuing here keeps the loop alive; pause or resetState cancels it by removing
                // the message.
                scheduleUpdate();
                break;

        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.media_controller_play_button:
                if (playing){
                    pause();
                }else{
                    play();
                }
                break;

            case R.id.media_controller_full_screen_button:
                if (fullScreenListener != null){
                    // A selected button means the view is currently full screen, so the click asks
                    // to leave it.
                    if (fullScreenButton.isSelected()){
                        fullScreenListener.onExitFullScreen();
                    }else{
                        fullScreenListener.onEnterFullScreen();
                    }
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fromUser check ignores the refresh loop's own setProgress calls. Progress maps back
        // to milliseconds; e.g. 25 on a max of 100 with a 120,000 ms duration seeks to 30,000.
        if (fromUser && (mediaPlayer.canSeekForward() || mediaPlayer.canSeekBackward())){
            int position = (int)(1f * progress / seekBar.getMax() * duration);
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void setAnchorView(View view) {

    }

    /**
     * Lets the caller fill the label before the first refresh; a different duration from the
     * player replaces it on the next tick.
     */
    public void setDuration(long duration){
        this.duration = duration;
        timeText.setText(formatTime(duration));
    }

    public void setFullScreenButtonState(boolean isFullScreen){
        fullScreenButton.setSelected(isFullScreen);
    }

    @Override
    public void setMediaPlayer(android.widget.MediaController.MediaPlayerControl mediaPlayerControl) {
        this.mediaPlayer = mediaPlayerControl;

        this.playing = false;
        this.duration = 0;
        seekBar.setProgress(0);
        this.playButton.setSelected(false);
        stopUpdates();
    }

    public void setOnFullScreenClickListener(FullScreenClickListener listener){
        this.fullScreenListener = listener;
    }
}
