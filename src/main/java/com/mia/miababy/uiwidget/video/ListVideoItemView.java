/*
 * Shows one video inside a list, muted by default, over a cover image and a play icon, and reacts
 * to its player's prepare, render, completion and error events. Remote paths other than HLS
 * playlists are played through a proxy URL. When rendering starts, the cover and icon are hidden,
 * and when playback completes they are shown again. pause records whether the video was already
 * stopped, so resume restarts only a video that was playing. Detaching the view from the window
 * releases the player unless setManualRelease(true) was called.
 */
package com.mia.miababy.uiwidget.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ksyun.media.player.IMediaPlayer;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ClientProvider;

/**
 * 列表中显示的视频item
 */
public class ListVideoItemView extends FrameLayout implements IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnPreparedListener, KSYVideoView.RenderingStartListener {

    private static final String TAG = "ListVideoItemView";
    private KSYVideoView mVideoView;
    private boolean mIsPauseState;
    private boolean mIsManualPause;
    private boolean mIsManualRelease;
    private View mPlayIconView;
    private SimpleDraweeView mCoverImageView;
    /**
     * Starts as true, so onPrepared silences the volume unless setMute(false) is called before the
     * player is prepared.
     */
    private boolean mIsMute = true;

    public ListVideoItemView(Context context) {
        this(context, null);
    }

    /**
     * Builds the view on the application context instead of an Activity context.
     */
    public static ListVideoItemView create() {
        return new ListVideoItemView(AppInitializer.getApplication().getApplicationContext());
    }

    public ListVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.list_video_item_view, this);
        setBackgroundColor(Color.BLACK);
        mVideoView = (KSYVideoView) findViewById(R.id.video_player);
        mVideoView.setVideoScalingMode(2);
        // One loading view serves as both the buffering indicator and the indicator shown while
        // preparing.
        View loadingView = findViewById(R.id.video_loading);
        mVideoView.setMediaBufferingIndicator(loadingView);
        mVideoView.setPrepareLoadingView(loadingView);

        mCoverImageView = (SimpleDraweeView) findViewById(R.id.coverImg);
        mPlayIconView = findViewById(R.id.video_play_icon);

        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setRenderingStartListener(this);
    }

    public void setVideoPath(String path) {
        // A remote path such as one ending in .mp4 contains "http" and does not end in m3u8, so it
        // goes through getProxyUrl. A path ending in .M3U8 is lower-cased, matches m3u8 and is
        // passed through unchanged, as are null and local paths.
        if(path != null && path.contains("http") && !path.toLowerCase().endsWith("m3u8")) {
            String proxyPath = ClientProvider.getClient().getProxyUrl(path);
            mVideoView.setVideoPath(proxyPath);
        }else {
            mVideoView.setVideoPath(path);
        }
    }

    public void setVideoCover(MYImage myImage) {
        if(myImage != null) {
            ImageHelper.display(myImage.getUrl(), mCoverImageView);
        }
    }

    public void start() {
        // 状态机 start, pause, start 会当做第一次start
        if(!mVideoView.isPlaying()) {
            // This also runs before the very first start and after completion, since release(true)
            // is applied to any state that is not playing.
            mVideoView.release(true);
        }
        mVideoView.start();
    }

    public void pause() {
        // This is true when the video was already stopped before the call. In that case resume
        // will leave it stopped.
        mIsManualPause = !mVideoView.isPlaying();
        mVideoView.pause();
        // resume requires this flag to have been set.
        mIsPauseState = true;
    }

    public void resume() {
        // Trace: if the video was playing, pause sets manual=false and state=true, so resume calls
        // start. If pause ran on an already stopped video, manual=true and resume does nothing.
        if(!mIsManualPause && mIsPauseState) {
            start();
        }
    }

    public void reset() {
        mVideoView.release(true);
    }

    public void setMute(boolean mute) {
        mIsMute = mute;
    }

    public void release() {
        // Calling pause first updates the pause flags before playback is stopped and the player
        // state is released.
        pause();
        mVideoView.stopPlayback();
        mVideoView.release(true);
    }

    /**
     * Pass true when the owner releases the player itself, so onDetachedFromWindow leaves it
     * alone.
     */
    public void setManualRelease(boolean isManualRelease) {
        mIsManualRelease = isManualRelease;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Log.i(TAG, "error ==> what:" + what + ", extra:" + extra);
        // Playback is paused before the message is shown. Code -1010 gives a format-not-supported
        // message, the four listed codes give an unknown-error message, and any other code gives a
        // poor-network message.
        pause();
        String tipMsg;
        switch (what){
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
        // Returning true reports the error to the player as handled.
        return true;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // This undoes what onVideoRenderingStart hid, so the cover and play icon show again after
        // the video ends.
        mCoverImageView.setVisibility(View.VISIBLE);
        mPlayIconView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        if(!mIsManualRelease){
            release();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // The volume is zeroed only at preparation, so calling setMute after that point takes
        // effect only on the next prepare.
        if(mIsMute) {
            iMediaPlayer.setVolume(0, 0);
        }
    }

    @Override
    public void onVideoRenderingStart() {
        // The cover stays until the first video frame renders, which avoids showing a blank black
        // frame.
        mCoverImageView.setVisibility(View.GONE);
        mPlayIconView.setVisibility(View.GONE);
    }

    @Override
    public void onAudioRenderingStart() {

    }
}
