/*
 * Provides a playback control bar with a MediaSeekBar, play/pause, previous and next buttons, and
 * elapsed and total time labels. Callers feed it metadata and playback states. updateMetadata
 * resets the bar and sets its maximum to the track duration in milliseconds. updatePlaybackState
 * switches the button icon and the loading spinner, and starts or stops the bar's self-driven
 * animation. Play/pause talks to the StoryPlayController singleton. Previous and next go to a
 * listener the caller sets, which is dropped on detach.
 */
package com.mia.miababy.module.parenting.story.play.widget;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.module.parenting.story.play.controller.StoryPlayController;
import com.mia.miababy.utils.TextViewUtils;

public class StoryPlayControlView extends RelativeLayout implements View.OnClickListener{
    private MediaSeekBar seekBar;
    private ImageButton playButton;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private TextView endTimeView;
    private TextView startTimeView;

    private PlaybackControlListener controlListener;
    private SeekBar.OnSeekBarChangeListener seekChangeListener;

    public interface PlaybackControlListener {
        void onPrevious();
        void onNext();
    }

    public StoryPlayControlView(Context context) {
        this(context, null);
    }

    public StoryPlayControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryPlayControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.parenting_story_play_control_view, this);
        seekBar = (MediaSeekBar)this.findViewById(R.id.seekBar);
        playButton = (ImageButton)this.findViewById(R.id.controlPlay);
        prevButton = (ImageButton)this.findViewById(R.id.controlPlayPre);
        nextButton = (ImageButton)this.findViewById(R.id.controlPlayNext);
        endTimeView = (TextView)this.findViewById(R.id.endText);
        startTimeView = (TextView)this.findViewById(R.id.startText);
        // Begins in STATE_NONE at position 0 and speed 1, so the play icon shows and no animation
        // runs before a real state arrives.
        this.updatePlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_NONE, 0, 1).build());
        playButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    public void setPlayMaxProgress(int duration){
        // Negative durations are clamped to 0, giving an empty bar.
        if(duration < 0) {
            duration = 0;
        }
        seekBar.setMax(duration);
    }

    public void setPlayProgress(int ms) {
        if(ms < 0) {
            ms = 0;
        }
        seekBar.setProgress(ms);
        // Progress 0 also ends any running animation, so after updateMetadata an animator from the
        // previous track stops moving the thumb.
        if(ms == 0) {
            seekBar.cancelAnimation();
        }
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        // A null listener clears the field but leaves the wrapper already installed on the seek
        // bar.
        seekChangeListener = l;
        if(seekChangeListener != null) {
            seekBar.setOnSeekBarChangeListener(seekChangeListener);
        }
    }

    public final void clearSeekChangeListener() {
        // Only the field is cleared; the listener installed on the seek bar stays active.
        seekChangeListener = null;
    }

    public final void updateMetadata(MediaMetadataCompat metadata) {
        // The duration in milliseconds is truncated to int.
        int duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        startTimeView.setText("00:00");
        // Example: 125000 ms becomes 125 seconds, shown as "02:05".
        endTimeView.setText(DateUtils.formatElapsedTime(duration / 1000));
        setPlayProgress(0);
        // Progress is reset to 0 before the new maximum is set.
        setPlayMaxProgress(duration);
    }

    public final void updatePlaybackState(PlaybackStateCompat state) {
        int position = (int) state.getPosition();
        // Example: max 180000, position 60000 and speed 1.0 give 120000 ms; speed 2.0 gives 60000.
        // A position past max clamps to 0, and a speed of 0 gives Infinity, which the int cast
        // turns into Integer.MAX_VALUE.
        int timeToEnd = Math.max(0, (int) ((seekBar.getMax() - position) / state.getPlaybackSpeed()));
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                playButton.setImageResource(R.drawable.parenting_story_control_pause);
                // Animates from the reported position to the end at playback pace, so the bar
                // advances without a per-tick update.
                seekBar.animateProgress(position, seekBar.getMax(), timeToEnd);
                seekBar.setLoading(false);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                seekBar.setLoading(false);
                playButton.setImageResource(R.drawable.parenting_story_control_play);
                seekBar.cancelAnimation();
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                // Buffering shows the spinner and the pause icon but leaves any running animation
                // as it is.
                seekBar.setLoading(true);
                playButton.setImageResource(R.drawable.parenting_story_control_pause);
                break;
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_ERROR:
                seekBar.setLoading(false);
                playButton.setImageResource(R.drawable.parenting_story_control_play);
                seekBar.cancelAnimation();
                // States not listed here leave the view unchanged.
                break;
        }
    }

    public void setStartText(String text){
        TextViewUtils.setTextOrFallback(startTimeView, text, "00:00");
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.controlPlay:
                // Play/pause bypasses controlListener and asks the singleton directly; with no
                // instance the click does nothing.
                if(StoryPlayController.getInstance() != null) {
                    if(StoryPlayController.getInstance().isPlaying()) {
                        StoryPlayController.getInstance().pause();
                    }else {
                        StoryPlayController.getInstance().play();
                    }
                }
                break;
            case R.id.controlPlayPre:
                if(controlListener != null) {
                    controlListener.onPrevious();
                }
                break;
            case R.id.controlPlayNext:
                if(controlListener != null) {
                    controlListener.onNext();
                }
                break;
        }
    }

    public final void setControlListener(PlaybackControlListener listener) {
        controlListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, previous and next clicks do nothing until setControlListener is called
        // again.
        controlListener = null;
    }
}
