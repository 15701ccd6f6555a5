package com.mia.miababy.uiwidget.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.mia.commons.AppContext;

/**
 * 视频播放View: plays one video through the KSYun player onto a TextureView, with the player
 * calls a MediaController needs. Like VideoView, start() before the video is prepared plays it as
 * soon as it is.
 */
public class KSYVideoView extends FrameLayout implements MediaController.MediaPlayerControl,
        TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener {

    /**
     * First frame (or first audio) of a playback.
     */
    public interface RenderingStartListener {
        void onVideoRenderingStart();

        void onAudioRenderingStart();
    }

    private KSYMediaPlayer mPlayer;
    private Surface mSurface;
    private String mPath;
    private boolean mPlayWhenPrepared;
    private boolean mMuteStart;
    private int mScalingMode;

    private View mBufferingIndicator;
    private View mPrepareLoadingView;
    private IMediaController mMediaController;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private boolean mCompleted;
    /** Notes that playback reached its end, then tells the listener set here. */
    private final IMediaPlayer.OnCompletionListener mCompletionWatcher = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            mCompleted = true;
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(mp);
        }
    };
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private RenderingStartListener mRenderingStartListener;

    /**
     * 创建一个实例 on the application context, for views that move the player between parents.
     */
    public static KSYVideoView create() {
        return new KSYVideoView(AppContext.getContext());
    }

    public KSYVideoView(Context context) {
        this(context, null);
    }

    public KSYVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    /**
     * A live view plays a stream: it cannot pause or seek.
     */
    public KSYVideoView(Context context, AttributeSet attrs, boolean live) {
        super(context, attrs);
        mLive = live;
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private final boolean mLive;

    public void setVideoPath(String path) {
        mPath = path;
        openVideo();
    }

    /**
     * Plays url from its start.
     */
    public void startPlay(String url) {
        setVideoPath(url);
        start();
    }

    private void openVideo() {
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = new KSYMediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnCompletionListener(mCompletionWatcher);
        mCompleted = false;
        mPlayer.setVideoScalingMode(mScalingMode);
        if (mSurface != null) mPlayer.setSurface(mSurface);
        mPlayer.setDataSource(mPath);
        setVisible(mPrepareLoadingView, true);
        mPlayer.prepareAsync();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        setVisible(mPrepareLoadingView, false);
        setVisible(mBufferingIndicator, false);
        if (mMuteStart) mp.setVolume(0f, 0f);
        if (mMediaController != null) mMediaController.setEnabled(true);
        if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(mp);
        if (mPlayWhenPrepared) {
            mPlayWhenPrepared = false;
            mp.start();
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        setVisible(mPrepareLoadingView, false);
        setVisible(mBufferingIndicator, false);
        return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (what == KSYMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && mRenderingStartListener != null) {
            mRenderingStartListener.onVideoRenderingStart();
        } else if (what == KSYMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START && mRenderingStartListener != null) {
            mRenderingStartListener.onAudioRenderingStart();
        } else if (what == KSYMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setVisible(mBufferingIndicator, true);
        } else if (what == KSYMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            setVisible(mBufferingIndicator, false);
        }
        return true;
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void start() {
        mCompleted = false;
        if (mPlayer != null && mPlayer.isPrepared()) {
            mPlayer.start();
        } else {
            mPlayWhenPrepared = true;
        }
    }

    @Override
    public void pause() {
        mPlayWhenPrepared = false;
        if (mPlayer != null) mPlayer.pause();
    }

    /** Playback reached its end and nothing was started since. */
    public boolean isInCompletionState() {
        return mCompleted;
    }

    /** A video has been opened: setVideoPath ran. */
    public boolean isVideoOpend() {
        return mPath != null;
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void stopPlayback() {
        mPlayWhenPrepared = false;
        if (mPlayer != null) mPlayer.stop();
    }

    /**
     * Frees the player; a later setVideoPath makes a new one.
     */
    public void release(boolean clearTargetState) {
        if (clearTargetState) mPlayWhenPrepared = false;
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void stopAndRelease() {
        stopPlayback();
        release(true);
    }

    /**
     * Drops the video; the view stays ready for a new setVideoPath.
     */
    public void resetDateSource() {
        mPath = null;
        mPlayWhenPrepared = false;
        if (mPlayer != null) mPlayer.reset();
    }

    @Override
    public void seekTo(int pos) {
        if (mPlayer != null) mPlayer.seekTo(pos);
    }

    @Override
    public int getDuration() {
        return mPlayer != null && mPlayer.isPrepared() ? (int) mPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return mPlayer != null ? (int) mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return !mLive;
    }

    @Override
    public boolean canSeekBackward() {
        return !mLive;
    }

    @Override
    public boolean canSeekForward() {
        return !mLive;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    public void setVideoScalingMode(int mode) {
        mScalingMode = mode;
        if (mPlayer != null) mPlayer.setVideoScalingMode(mode);
    }

    /**
     * Starts playback with the sound off.
     */
    public void setMuteStart(boolean mute) {
        mMuteStart = mute;
    }

    public void setMediaBufferingIndicator(View view) {
        mBufferingIndicator = view;
    }

    public void setPrepareLoadingView(View view) {
        mPrepareLoadingView = view;
    }

    public void setMediaController(IMediaController controller) {
        mMediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            controller.setEnabled(mPlayer != null && mPlayer.isPrepared());
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setRenderingStartListener(RenderingStartListener listener) {
        mRenderingStartListener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mPlayer != null) mPlayer.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mPlayer != null) mPlayer.setSurface(null);
        if (mSurface != null) mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
