/*
 * A frame layout that wraps an ijkplayer video view and a media controller, both inflated from a
 * layout, and moves the video wrapper between its normal parent and a full-screen container set by
 * the caller. Entering and exiting full screen share mFullScreen, mParentOfVideoWrapper and
 * mOriginalOrientation: entering records the parent and orientation, and exiting puts the wrapper
 * back and restores them. Full screen can only be entered after setFullScreenContainer has been
 * called. Playback errors and completion arrive through the listener interfaces, and detaching
 * from the window pauses, stops and releases the player.
 */
package com.mia.miababy.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.mia.miababy.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MYVideoView extends FrameLayout
        implements FullScreenClickListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {

    /**
     * Moves the video into {@link #mFullScreenContainer}; does nothing if already
     * full screen or no container is set.
     */
    @Override
    public final void onEnterFullScreen() {
        if (mFullScreen) {
            return;
        }
        if (mFullScreenContainer == null) {
            return;
        }
        mFullScreen = true;
        mMediaController.setFullScreenButtonState(mFullScreen);
        // The parent is recorded so exitFullScreen can return the wrapper to it, and the wrapper
        // must be removed first because Android throws if a view that still has a parent is added.
        mParentOfVideoWrapper = (ViewGroup) mVideoWrapper.getParent();
        if (mParentOfVideoWrapper != null) {
            mParentOfVideoWrapper.removeView(mVideoWrapper);
        }
        mFullScreenContainer.addView(mVideoWrapper);

        applyFullScreen(true);
    }

    /**
     * {@link FullScreenClickListener} callback for leaving full screen.
     * @inheritDoc
     */
    @Override
    public final void onExitFullScreen() {
        exitFullScreen();
    }

    public final void start() {
        mMediaController.start();
    }

    public final void pausePlayback() {
        // mWasPlaying is set true when the video was not playing at this moment, so resumePlayback
        // restarts only a video that pausePlayback actually interrupted.
        mWasPlaying = !mVideoView.isPlaying();
        mMediaController.pause();
        mPausedByUser = true;
    }

    public final void resumePlayback() {
        if (!mWasPlaying && mPausedByUser) {
            mMediaController.start();
        }
    }


    private ViewGroup mFullScreenContainer, mParentOfVideoWrapper;

    private int mOriginalOrientation;
    private boolean mFullScreen = false, mWasPlaying, mPausedByUser;
    private VideoActionListener mActionListener;

    private View mVideoWrapper;
    private IjkVideoView mVideoView;
    private MediaController mMediaController;

    public void setActionListener(VideoActionListener actionListener) {
        this.mActionListener = actionListener;
    }

    public void setFullScreenContainer(ViewGroup fullScreenContainer) {
        this.mFullScreenContainer = fullScreenContainer;
    }

    public void setVideoPath(String path) {
        mVideoView.setVideoPath(path);
    }

    public MYVideoView(Context context) {
        this(context,null);
    }

    public MYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        inflate(context, R.layout.widget_mia_video_view, this);
        // The first child added by the inflate is the wrapper moved in and out of full screen; the
        // video view and controller stay inside it.
        mVideoWrapper = getChildAt(0);
        mVideoView = (IjkVideoView) findViewById(R.id.video_mediacontroller_video);
        mMediaController = (MediaController) findViewById(R.id.video_mediacontroller_media);
        mVideoView.setMediaBufferingIndicator(findViewById(R.id.video_mediacontroller_buffer_progress));
        // The controller drives this video view, and this class handles its full-screen clicks.
        mMediaController.setMediaPlayer(mVideoView);

        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
        mMediaController.setOnFullScreenClickListener(this);
    }

    public final boolean isFullScreen() {
        return mFullScreen;
    }

    public final void exitFullScreen() {
        if (!mFullScreen)
            return;

        if (mFullScreenContainer == null)
            return;

        mFullScreen = false;
        mMediaController.setFullScreenButtonState(mFullScreen);
        mFullScreenContainer.removeView(mVideoWrapper);
        // If no parent was recorded on entry, the wrapper is added back to this view itself.
        if (mParentOfVideoWrapper != null) {
            mParentOfVideoWrapper.addView(mVideoWrapper);
        } else {
            addView(mVideoWrapper);
        }

        applyFullScreen(false);
    }

    public View getmVideoWrapperView(){
        return mVideoWrapper;
    }

    private void applyFullScreen(boolean on) {
        Context context = getContext();
        // Window flags and orientation can only be changed through an Activity, so with any other
        // context the views still move but the window is left as it is.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            if (on) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // The orientation is saved before it is forced to landscape, so exiting restores
                // it; the saved value is only valid after an enter.
                mOriginalOrientation = activity.getRequestedOrientation();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.setRequestedOrientation(mOriginalOrientation);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pausing first records playback state through pausePlayback before the player is stopped
        // and released.
        pausePlayback();
        mVideoView.stopPlayback();
        mVideoView.release(true);

        super.onDetachedFromWindow();
    }

    @Override
    public void onCompletion(IMediaPlayer player) {
        // The controller is updated before the optional listener hears of completion.
        mMediaController.onPlaybackComplete();
        if (mActionListener != null)
            mActionListener.onVideoCompletion(this);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
        String msg = null;

        new StringBuilder().append("error ==> what:").append(framework_err).append(", extra:").append(impl_err);

        // Any error pauses playback and shows a toast: -1010 gets a format message, -1007, 1, 100
        // and 200 get a generic unknown-error message, and all other codes get a network message.
        pausePlayback();
        if (framework_err == -1010) {
            msg = "视频格式不支持";
        } else if (framework_err == -1007 ||
                framework_err == 1   ||
                framework_err == 100 ||
                framework_err == 200) {
            msg = "未知错误";
        } else {
            msg = "网络不给力";
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        // Returning true reports the error to the player as handled.
        return true;
    }

}
