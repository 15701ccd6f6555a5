/*
 * Plays a video through a MediaController that drives play, pause, reset, completion and a
 * full-screen button, and can download the source file. Entering full screen moves the inflated
 * wrapper child from its parent into the Activity's content view, sets the window to full screen
 * and forces portrait orientation. Exiting moves the wrapper back and restores the saved
 * orientation. Errors, completion and full-screen changes go to an optional
 * MYVideoViewActionListener; when none is set, errors show a toast instead. Pause, resume and
 * release on detach follow the same flag rules as the list item view.
 */
package com.mia.miababy.uiwidget.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ksyun.media.player.IMediaPlayer;
import com.mia.miababy.R;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ClientProvider;
import com.mia.miababy.utils.FileDownloader;
import com.mia.miababy.utils.PermissionUtils;

/**
 * 视频播放
 */
public class MYVideoView extends FrameLayout implements IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnPreparedListener, MediaController.OnFullScreenClickListener {

    private static final String TAG = "MYVideoView";
    private KSYVideoView mVideoView;
    private boolean mIsPauseState;
    private boolean mIsManualPause;
    private boolean mIsManualRelease;
    private MediaController mMediaController;
    private boolean mIsFullScreenState;
    private ViewGroup mFullScreenContainer; // 全屏的容器view
    private ViewGroup mVideoWrapperHolderView; // 当前view的父view 退出全屏后往这个父view添加还原
    /**
     * This is the root of the inflated layout, the single unit moved between this view and the
     * full-screen container.
     */
    private View mVideoWrapperView;
    /**
     * Saved when entering full screen and applied again on exit.
     */
    private int mOriginalOrientation;
    /**
     * Defaults to false here, so this view plays with sound unless setMute(true) is called.
     */
    private boolean mIsMute;
    private View mFullScreenExitView;

    private MYVideoViewActionListener mActionListener;

    public MYVideoView(Context context) {
        this(context, null);
    }

    public MYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.video_view, this);
        mVideoWrapperView = getChildAt(0);

        mVideoView = (KSYVideoView) findViewById(R.id.video_player);
        mMediaController = (MediaController) findViewById(R.id.media_controller);
        View loadingView = findViewById(R.id.video_loading);
        mVideoView.setMediaBufferingIndicator(loadingView);
        mVideoView.setPrepareLoadingView(loadingView);
        // The controller and the video view are bound both ways: the video view gets the
        // controller, and the controller gets the video view as its player.
        mVideoView.setMediaController(mMediaController);
        mVideoView.setOnPreparedListener(this);

        mMediaController.setMediaPlayer(mVideoView);
        mMediaController.setOnFullScreenClickListener(this);

        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);

        mFullScreenExitView = findViewById(R.id.video_full_screen_exit);
        // Stays hidden until fullScreen shows it.
        mFullScreenExitView.setVisibility(View.GONE);
        mFullScreenExitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exitFullScreen();
            }
        });
    }

    /**
     * Keeps the path as given, before any proxying, so a download fetches the original source
     * rather than the proxy URL.
     */
    private String mPath;
    public void setVideoPath(String path) {
        mPath = path;
        // Uses the same routing as the list view: remote paths that are not m3u8 go through the
        // proxy, and other paths are used unchanged.
        if(path !=null && path.contains("http") && !path.toLowerCase().endsWith("m3u8")) {
            String proxyPath = ClientProvider.getClient().getProxyUrl(path);
            mVideoView.setVideoPath(proxyPath);
        }else {
            mVideoView.setVideoPath(path);
        }
    }

    public void setPlayingListener(MediaController.PlayingListener listener) {
        mMediaController.setPlayingListener(listener);
    }

    public void setMediaControllerStatusListener(MediaController.MediaControllerStatusListener listener) {
        mMediaController.setStatusListener(listener);
    }

    public void setFullScreenVisible(int visible) {
        mMediaController.setFullScreenViewVisible(visible);
    }

    public void setDownloadViewVisible(int visible) {
        mMediaController.setDownloadViewVisible(visible);
        // The listener is attached only while the button is visible and is cleared otherwise.
        if (visible == View.VISIBLE) mMediaController.setDownloadListener(mDownloadListener);
        else mMediaController.setDownloadListener(null);
    }

    private MediaController.DownloadListener mDownloadListener = new MediaController.DownloadListener() {
        @Override
        public void onDownloadClick() {
            // When storage permission is missing and the context is an Activity, this tap only
            // requests permission. A later tap, after permission is granted, starts the download.
            if (!PermissionUtils.hasStoragePermission() && getContext() instanceof Activity) {
                PermissionUtils.requestStoragePermission((Activity) getContext());
            } else {
                try {
                    downloadVideo();
                } catch (Exception ignored) {

                }
            }
        }
    };

    final void downloadVideo() {
        AppUtils.showToast("开始下载");
        // With no path set through setVideoPath, there is nothing to fetch.
        if (TextUtils.isEmpty(mPath)) return;

        // Each call saves to a new randomly named .mp4 file, so repeated taps produce separate
        // files.
        FileDownloader.downloadFileWithOptions(mPath, FileUtils.newRandomDownloadFile(".mp4"), true, new FileDownloader.DownloadCallback() {
            @Override
            public void onDownloadSuccess(String file) {
                AppUtils.showToast("下载完成");
            }

            @Override
            public void onDownloadFail() {
                AppUtils.showToast("下载失败");
            }
        });
    }

    public void start() {
        // Playback goes through the controller rather than the video view, so the controller's own
        // state and UI stay in step.
        mMediaController.play();
    }

    public void pause() {
        // Same rule as the list view: pausing a video that was already stopped sets the flag that
        // blocks resume.
        mIsManualPause = !mVideoView.isPlaying();
        mMediaController.pause();
        mIsPauseState = true;
    }

    public void resume() {
        if(!mIsManualPause && mIsPauseState) {
            start();
        }
    }

    public void reset() {
        mMediaController.reset();
    }

    public void release() {
        // Calling pause first updates the pause flags before playback is stopped and the player is
        // released.
        pause();
        mVideoView.stopPlayback();
        mVideoView.release(true);
    }

    public void setManualRelease(boolean isManualRelease) {
        mIsManualRelease = isManualRelease;
    }

    private void changeWindowState(boolean enterFullScreenState) {
        Activity activity = null;
        Context context = getContext();
        if(context instanceof Activity) {
            activity = (Activity) context;
        }
        // Without an Activity context, the window flags and orientation are left unchanged.
        if(activity == null) return;

        if(enterFullScreenState) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The orientation is saved before portrait is forced, so exiting can restore whatever
            // was requested before.
            mOriginalOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(mOriginalOrientation);
        }
    }

    public boolean isFullScreenState() {
        return mIsFullScreenState;
    }

    public void exitFullScreen() {
        // Does nothing unless the view is currently full screen and a container was found.
        if(mIsFullScreenState && mFullScreenContainer != null) {
            if(mActionListener != null) {
                // The listener is told before the view moves back.
                mActionListener.videoViewDidExitFullScreen();
            }

            mIsFullScreenState = false;
            mMediaController.setFullScreenButtonState(mIsFullScreenState);
            mFullScreenExitView.setVisibility(View.GONE);
            // The wrapper must leave the container before it is added elsewhere, because an
            // Android View can have only one parent.
            mFullScreenContainer.removeView(mVideoWrapperView);
            if(mVideoWrapperHolderView != null) {
                mVideoWrapperHolderView.addView(mVideoWrapperView);
            }else {
                // If the wrapper had no parent when full screen began, it comes back into this
                // view.
                addView(mVideoWrapperView);
            }
            changeWindowState(false);
        }
    }

    private void fullScreen() {
        // The Activity's content frame is looked up on first use and cached.
        if(mFullScreenContainer == null && getContext() instanceof Activity) {
            Activity actvivty = (Activity) getContext();
            mFullScreenContainer = (ViewGroup) actvivty.getWindow().getDecorView().findViewById(android.R.id.content);
        }

        // This guard blocks a second entry. A second entry would overwrite the saved parent with
        // the full-screen container and the saved orientation with portrait, so exiting could not
        // restore the originals.
        if (!mIsFullScreenState && mFullScreenContainer != null) {
            mIsFullScreenState = true;
            mMediaController.setFullScreenButtonState(mIsFullScreenState);

            mFullScreenExitView.setVisibility(View.VISIBLE);

            // The parent is recorded before removal so that exitFullScreen can put the wrapper
            // back.
            mVideoWrapperHolderView = (ViewGroup) mVideoWrapperView.getParent();
            if(mVideoWrapperHolderView != null) {
                mVideoWrapperHolderView.removeView(mVideoWrapperView);
            }

            mFullScreenContainer.addView(mVideoWrapperView);
            changeWindowState(true);
        }
    }

    public void setActionListener(MYVideoViewActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Log.i(TAG, "error ==> what:" + what + ", extra:" + extra);
        pause();
        // When a listener is set, it takes over error reporting. The toast mapping below, the same
        // as in the list view, runs only when no listener is set.
        if(mActionListener != null) {
            mActionListener.videoViewDidReceiveError(this, what);
        } else {
            String tipMsg;
            switch (what) {
                case -1010:
                    tipMsg = "视频格式不支持";
                    break;
                case -1007:
                case 1:
                case 100:
                case 200:
                    tipMsg = "未知错误";
                    break;
                default:
                    tipMsg = "网络不给力";
                    break;
            }
            Toast.makeText(getContext(), tipMsg, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // The controller is updated before the listener hears of completion.
        mMediaController.complete();
        if(mActionListener != null) {
            mActionListener.videoViewDidComplete(this);
        }
    }

    @Override
    public void onFullScreenClick() {
        // The listener is notified even when fullScreen changed nothing, for example when already
        // full screen or when the context is not an Activity.
        fullScreen();
        if(mActionListener != null) {
            mActionListener.videoViewDidFullScreen(this);
        }
    }

    @Override
    public void onExitFullScreenClick() {
        exitFullScreen();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pass setManualRelease(true) when the owner releases the player itself.
        if(!mIsManualRelease){
            release();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if(mIsMute){
            iMediaPlayer.setVolume(0, 0);
        }
    }

    public void setMute(boolean isMute) {
        mIsMute = isMute;
        // The flag is also handed to the video view, while onPrepared separately zeroes the volume
        // when muted.
        mVideoView.setMuteStart(mIsMute);
    }

    /**
     * Callbacks for playback and full-screen events. The exit callback receives no view argument.
     */
    public interface MYVideoViewActionListener {
        void videoViewDidComplete(MYVideoView videoView);
        void videoViewDidReceiveError(MYVideoView videoView, int what);

        void videoViewDidFullScreen(MYVideoView videoView);
        void videoViewDidExitFullScreen();
    }

    /**
     * An empty implementation, so callers override only the callbacks they need.
     */
    public static class MYVideoViewSimpleActionListener implements MYVideoViewActionListener {
        @Override
        public void videoViewDidComplete(MYVideoView videoView) {

        }

        @Override
        public void videoViewDidReceiveError(MYVideoView videoView, int what) {

        }

        @Override
        public void videoViewDidFullScreen(MYVideoView videoView) {

        }

        @Override
        public void videoViewDidExitFullScreen() {

        }
    }
}
