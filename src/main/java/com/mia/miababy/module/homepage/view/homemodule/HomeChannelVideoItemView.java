/*
 * List item for a video card. It shows a cover image, title, user icon and name, and opens a link
 * on click. A shared player view is moved into this item by attachVideo and taken out again by
 * releaseVideo. The player's callbacks drive the cover and play icon: they hide once the first
 * video frame renders and come back on completion or release. Playback is muted both at start and
 * again once prepared.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ksyun.media.player.IMediaPlayer;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeChannelVideoModel;
import com.mia.miababy.uiwidget.video.KSYVideoView;
import com.mia.miababy.utils.ActivityLauncher;

public class HomeChannelVideoItemView extends FrameLayout implements View.OnClickListener, IMediaPlayer.OnPreparedListener, KSYVideoView.RenderingStartListener, IMediaPlayer.OnCompletionListener{
	
	/**
	 * Opened on click. It is only used when it is not empty.
	 */
	private String url;
	
	/**
	 * Set only while a player is attached to this item. It is nulled in releaseVideo.
	 */
	private KSYVideoView videoPlayer;
	
	TextView mUserNameView;
	
	TextView mVideoInfoDescView;
	
	SimpleDraweeView mPlusUserIconView;
	
	SimpleDraweeView mCoverImageView;
	
	View mLoadingView;
	
	FrameLayout mVideoLayout;
	
	ImageView mVideoPlayIconView;
	
	
	public HomeChannelVideoItemView(Context context) {
		this(context, null);
	}
	
	public HomeChannelVideoItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public HomeChannelVideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.inflate(context, R.layout.home_channel_video_item_view, this);
		// Before the item is added to a list, getLayoutParams is normally null, so wrap-content
		// RecyclerView params are made. The 4dp right padding spaces items in a horizontal list.
		RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
        layoutParams = layoutParams == null ? new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT) : layoutParams;
        setPadding(0, 0, UiUtils.dpToPx(4.0F), 0);
		setLayoutParams(layoutParams);
		
		ButterKnife.bind(this);
		setOnClickListener(this);
	}
	
	public void setData(HomeChannelVideoModel.CardInfo data) {
		if (data == null) return;
		url = data.url;
		// The cover is shown again because a reused item may have hidden it while playing. If
		// data.image is null, the old cover picture stays.
		mCoverImageView.setVisibility(VISIBLE);
		if (data.image != null) {
			ImageHelper.display(data.image.getUrl(), mCoverImageView );
		}
		// INVISIBLE rather than GONE keeps the title's space, so cards keep the same layout with
		// or without a title.
		mVideoInfoDescView.setVisibility(TextUtils.isEmpty(data.title) ? INVISIBLE : VISIBLE);
		mVideoInfoDescView.setText(data.title);
		ImageHelper.display(data.user_icon, mPlusUserIconView);
		mUserNameView.setText(data.nick_name);
	}
	
	public final void attachVideo(KSYVideoView ksyVideoView) {
		
		// Either view missing makes the call a no-op, and the old player reference is kept.
		if(mVideoLayout == null || ksyVideoView == null) {
			return;
		}
        this.videoPlayer = ksyVideoView;
        
        if(videoPlayer != null) {
            // 设置视频填充模式
            videoPlayer.setVideoScalingMode(2);
            videoPlayer.setMediaBufferingIndicator(mLoadingView);
            videoPlayer.setPrepareLoadingView(mLoadingView);
            videoPlayer.setMuteStart(true);
            
            // 设置准备回调
            videoPlayer.setOnPreparedListener(this);
            // 设置first video/audio frame render callback
            videoPlayer.setRenderingStartListener(this);
            // 设置播放完毕回调
            videoPlayer.setOnCompletionListener(this);
        }
		// A player can have only one parent, so it is taken out of the previous item first. This
		// empties that whole container, not just the player.
		ViewGroup parent = (ViewGroup) ksyVideoView.getParent();
		if (parent != null) {
			parent.removeAllViews();
		}
		
		mVideoLayout.addView(ksyVideoView);
	}
	
	public final void releaseVideo() {
		if (mVideoLayout != null) {
			// The cover and play icon are restored before the player is torn down, so the item
			// never shows an empty frame.
			mCoverImageView.setVisibility(VISIBLE);
			mVideoPlayIconView.setVisibility(VISIBLE);
			if(videoPlayer != null) {
				videoPlayer.pause();
				// Pause comes before release. The player is then removed and dropped, so a later
				// attachVideo must supply a player again.
				videoPlayer.release(true);
			}
			mVideoLayout.removeAllViews();
			videoPlayer = null;
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(url)) {
			ActivityLauncher.openUrl(getContext(), url);
		}
	}
	
	@Override
	public void onPrepared(IMediaPlayer iMediaPlayer) {
		// Volume is set to zero once more when prepared, on top of the muted start set in
		// attachVideo.
		iMediaPlayer.setVolume(0.0F, 0.0F);
	}
	
	@Override
	public void onAudioRenderingStart() {
	
	}
	
	@Override
	public void onVideoRenderingStart() {
		// The cover stays over the video until the first frame is drawn, so there is no blank gap
		// while it loads.
		mCoverImageView.setVisibility(GONE);
		mVideoPlayIconView.setVisibility(GONE);
	}
	
	@Override
	public void onCompletion(IMediaPlayer iMediaPlayer) {
		// On completion the item returns to its cover look. The player stays attached until
		// releaseVideo.
		mCoverImageView.setVisibility(VISIBLE);
		mVideoPlayIconView.setVisibility(VISIBLE);
	}
}
