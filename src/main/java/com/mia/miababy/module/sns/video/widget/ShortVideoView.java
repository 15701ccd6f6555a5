/*
 * A FrameLayout that inflates a player layout and wires a KSYVideoView to a
 * ShortVideoMediaController, a cover image and a loading view. setData stores the MYVideoInfo that
 * the helper listeners read. PlayerControlHandler opens that info's mp4 URL on prepare, and
 * VideoRenderingListener hides the cover when video frames begin. Full screen moves the player
 * container into the activity's content view and back again. Detaching from the window pauses,
 * releases and resets the player.
 */
package com.mia.miababy.module.sns.video.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ksyun.media.player.IMediaPlayer;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYVideoInfo;
import com.mia.miababy.uiwidget.video.KSYVideoView;

/**
 * 短视频播放view
 */
public class ShortVideoView extends FrameLayout {

    private boolean pausedForError;
    private boolean fullScreen;
    private boolean wasPlaying;
    /**
     * Holds the orientation the activity requested before full screen; it is restored on exit.
     */
    private int savedOrientation;
    /**
     * The activity's android.R.id.content view, looked up on the first entry to full screen. It
     * stays null when the context is not an Activity, and then toggling does nothing.
     */
    private ViewGroup decorContent;
    private ActionListener actionListener;
    private ShortVideoMediaController mediaController;
    /**
     * The first child of the inflated layout. This is the unit that moves between its own parent
     * and decorContent.
     */
    private View videoContainer;
    /**
     * The parent the container had when full screen began, so exiting can put it back.
     */
    private ViewGroup originalParent;

    /**
     * These fields are package-private so the helper classes in this package can read them
     * directly.
     */
    MYVideoInfo videoInfo;
    KSYVideoView videoView;
    SimpleDraweeView coverImage;

    public ShortVideoView(Context context) {
        this(context, null);
    }

    public ShortVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this view, so the layout's top-level views become its children.
        // getLayoutResID is public and can be overridden to supply another layout.
        inflate(getContext(), this.getLayoutResID(), this);

        videoContainer = getChildAt(0);
        videoView = (KSYVideoView) findViewById(R.id.video_player);
        mediaController = (ShortVideoMediaController) findViewById(R.id.media_controller);
        coverImage = (SimpleDraweeView) findViewById(R.id.coverImg);

        View videoLoadingView = findViewById(R.id.video_loading);
        // The same loading view serves both buffering and initial preparing.
        videoView.setMediaBufferingIndicator(videoLoadingView);
        videoView.setPrepareLoadingView(videoLoadingView);
        // The player and the controller each get a reference to the other, so the controller can
        // drive the player.
        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);
        mediaController.setOnFullScreenClickListener(new FullScreenClickHandler(this));
        mediaController.setPlayingListener(new PlayerControlHandler(this));
        videoView.setOnErrorListener((iMediaPlayer, what, extra) -> onPlayerError(iMediaPlayer, what, extra));
        videoView.setOnCompletionListener(iMediaPlayer -> onPlayerCompletion(iMediaPlayer));
        videoView.setRenderingStartListener(new VideoRenderingListener(this));
        // Tapping the top cover image switches full screen on or off.
        findViewById(R.id.topCoverImg).setOnClickListener(view -> toggleFullScreen(view));
    }

    /**
     * Returns true on every path, which reports the error as handled. Playback is paused first.
     * With an ActionListener set, no toast appears. Otherwise -1010 picks the format text, -1007,
     * 1, 100 and 200 pick the generic text, and any other value, for example what = 5, picks the
     * network text.
     */
    private boolean onPlayerError(IMediaPlayer iMediaPlayer, int what, int extra) {
        Log.i("ShortVideoView", "error ==> what:" + what + ", extra:" + extra);
        pausePlayback();
        if (actionListener != null) {
            return true;
        }
        String errorText;
        switch (what) {
            case -1010:
                errorText = "视频格式不支持";
                break;

            case -1007:
            case 1:
            case 100:
            case 200:
                errorText = "未知错误";
                break;

            default:
                errorText = "网络不给力";
                break;
        }

        Toast.makeText(getContext(), errorText, Toast.LENGTH_SHORT).show();
        return true;
    }

    private void onPlayerCompletion(IMediaPlayer iMediaPlayer) {
        // Hands end of playback to the controller.
        mediaController.onPlaybackComplete();
    }

    /**
     * A null info is stored as is, and the cover keeps its previous image.
     */
    public void setData(MYVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        if (this.videoInfo != null) {
            this.setVideoCover(this.videoInfo.cover_image);
        }
    }

    public void setVideoCover(String coverUrl) {
        // Reads the stored videoInfo, not the argument, so info must already be set. Multiplying
        // by 1.0f forces float division: 720 by 1280 gives 0.5625, whereas integer division would
        // give 0.
        coverImage.setAspectRatio(1.0f * videoInfo.width / videoInfo.height);
        ImageHelper.display(coverUrl, coverImage);
    }

    public void setFullScreenVisible(int visible) {
        // Takes a View visibility constant such as View.GONE.
        this.mediaController.setFullScreenViewVisible(visible);
    }

    /**
     * Pauses through the controller so its UI follows, and sets pausedForError. It is called both
     * on player errors and on detach.
     */
    private void pausePlayback() {
        this.wasPlaying = !this.videoView.isPlaying();
        this.mediaController.pause();
        this.pausedForError = true;
    }

    /**
     * Does nothing unless the context is an Activity. Entering full screen sets FLAG_FULLSCREEN
     * and forces portrait. Leaving clears the flag and restores the saved orientation.
     */
    private void setFullScreenWindow(boolean fullScreen) {
        Context context = this.getContext();
        Activity activity = context instanceof Activity ? (Activity)context : null;
        if (activity == null) {
            return;
        }
        if(fullScreen) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // This must be read before the next line overwrites the requested orientation.
            this.savedOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(this.savedOrientation);
        }
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.pausePlayback();

        // Release, data-source reset and controller reset run in this order after pausing.
        videoView.release(true);
        videoView.resetDateSource();
        mediaController.reset();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Exiting needs decorContent. It moves the container back to originalParent, or to this view
     * if originalParent is null, and restores the window. Entering looks up the content view
     * first, then moves the container into it with a black background.
     */
    private void toggleFullScreen(View view) {
        if(this.fullScreen) {
            if(this.fullScreen && this.decorContent != null) {
                this.fullScreen = false;
                this.mediaController.setFullScreenButtonState(this.fullScreen);
                this.decorContent.removeView(this.videoContainer);
                // Undoes the black background that was set on entry.
                this.videoContainer.setBackgroundColor(Color.TRANSPARENT);
                if(this.originalParent != null) {
                    this.originalParent.addView(this.videoContainer);
                } else {
                    this.addView(this.videoContainer);
                }

                this.setFullScreenWindow(false);
            }
        } else {
            if(this.decorContent == null) {
                Context context = this.getContext();
                if(context instanceof Activity) {
                    this.decorContent = (ViewGroup)((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content);
                }
            }

            // If the context is not an Activity, decorContent stays null and full screen never
            // starts.
            if(!this.fullScreen && this.decorContent != null) {
                this.videoContainer.setBackgroundColor(Color.BLACK);
                this.fullScreen = true;
                this.mediaController.setFullScreenButtonState(this.fullScreen);
                // The parent is recorded before removal. A view can have only one parent, so it
                // must leave its old one before decorContent.addView.
                this.originalParent = (ViewGroup)videoContainer.getParent();
                if(originalParent != null) {
                    this.originalParent.removeView(this.videoContainer);
                }

                this.decorContent.addView(this.videoContainer);
                this.setFullScreenWindow(true);
            }
        }
    }

    /**
     * Declares no methods. Setting any instance only stops the error toasts.
     */
    public interface ActionListener {
    }

    /**
     * This is the layout the constructor inflates; subclasses may return another.
     */
    public int getLayoutResID() {
        return R.layout.sns_short_video_view;
    }

    public void setFullScreenContainer(ViewGroup viewGroup) {
    }
}
