/*
 * One video row in the video tab. It shows the cover, duration, title, author and counts, and can
 * play the video inline in a MYVideoView. A tap on the cover toggles playback. If the video is not
 * cached and the device is not on Wi-Fi, a mobile-data confirm dialog appears before playing. A
 * tap on share opens the share dialog, a tap on the avatar opens the user's space, and a tap
 * anywhere else marks the row read and opens the details. The static currentPlaying lets at most
 * one row play at a time. playState decides, through updateViewState, whether the video or the
 * cover shows. The full-screen callbacks set ignoreNextUpdate, so the next bind does not release
 * the video.
 */
package com.mia.miababy.module.headline;

import com.mia.miababy.api.ShareHelper;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.utils.NetworkUtil;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.uiwidget.video.MediaController;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.ClientProvider;
import com.mia.miababy.utils.analytics.EventTracker;

public class HeadLineVideoTabItem extends LinearLayout implements View.OnClickListener,
		ShareDialog.OnShareClickListener, MYVideoView.MYVideoViewActionListener, MediaController.MediaControllerStatusListener, OnPageSelectedListener {

	private MYSubject subject;
	private SimpleDraweeView coverImage;
	private ImageView playIcon;
	private TextView timeText;
	private TextView titleText;
	private MYVideoView videoView;
	/**
	 * Shared by all rows. startPlayback stops the row held here before it takes over.
	 */
	public static HeadLineVideoTabItem currentPlaying;
	/**
	 * Set while a video is full screen. Cleared on exit from full screen or when any row is
	 * detached.
	 */
	public static MYVideoView fullScreenView;
	private SimpleDraweeView headImage;
	private int position;
	private ImageView shareButton;
	private HeadLineFollowUpView followUpView;
	private HeadLineAdapter.ItemClickedListener clickedItemListener;
	private View divider;
	private String pageTag;
	private String headlineType;
	/**
	 * playState picks the visible views in updateViewState. Every state except PLAYING shows the
	 * cover.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_PLAYING = 1;
	private static final int STATE_PAUSED = 2;
	private static final int STATE_COMPLETED = 3;
	private static final int STATE_ERROR = 4;
	private int playState = STATE_NORMAL;
	/**
	 * Makes exactly one later bind return early, so a redraw around full screen does not release
	 * the video.
	 */
	private boolean ignoreNextUpdate;

	public HeadLineVideoTabItem(Context context) {
		this(context, null);
	}

	public HeadLineVideoTabItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		// About 16:9. Example: a 1080 px wide screen gives 1080 / 1.77 = 610 px.
		int videoHeight = (int)(UiUtils.getScreenWidth() / 1.77F);
		LayoutInflater.from(getContext()).inflate(R.layout.headline_viedo_tab_item, this);
		this.setOrientation(VERTICAL);
		this.setBackgroundResource(R.color.white);

		videoView = (MYVideoView)findViewById(R.id.videoView);
		videoView.setActionListener(this);
		videoView.setMediaControllerStatusListener(this);
		ViewGroup.LayoutParams videoParams = videoView.getLayoutParams();
		videoParams.height = videoHeight;
		coverImage = (SimpleDraweeView)findViewById(R.id.videoCover);
		playIcon = (ImageView)findViewById(R.id.playIcon);
		coverImage.setOnClickListener(this);

		timeText = (TextView) findViewById(R.id.viewTime);
		divider = findViewById(R.id.line);
		titleText = (TextView)findViewById(R.id.headlineContent);
		headImage = (SimpleDraweeView) findViewById(R.id.headImage);
		followUpView = (HeadLineFollowUpView)findViewById(R.id.headlineFollowUp);
		shareButton = (ImageView)findViewById(R.id.headlineShare);
		headImage.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		this.setOnClickListener(this);
	}

	/**
	 * A recycled row may still hold another subject's video, so it is released and set back to
	 * NORMAL before rebinding. subject.user_info must not be null, since it is read without a
	 * check.
	 */
	public final void bind(MYSubject subject, String tag, int position) {
		if (ignoreNextUpdate) {
			ignoreNextUpdate = false;
			return;
		}
		this.position = position;
		this.subject = subject;
		this.pageTag = tag;

		videoView.release();
		playState = STATE_NORMAL;
		if(subject.video_info != null) {
			if (!TextUtils.isEmpty(subject.video_info.cover_image)) {
				ImageHelper.display(subject.video_info.cover_image, coverImage);
			} else {
				ImageHelper.display("", coverImage);
			}

			if(!TextUtils.isEmpty(subject.video_info.video_time)) {
				timeText.setText(subject.video_info.video_time);
			} else {
				// Empty time text stops updateViewState from making the duration visible.
				timeText.setText(null);
			}
		}
		titleText.setText(subject.title);
		followUpView.bind(subject.user_info.getName(), subject.view_count, subject.fancied_count);

		if (TextUtils.isEmpty(subject.user_info.icon)) {
			headImage.setVisibility(GONE);
		} else {
			headImage.setVisibility(VISIBLE);
			// The avatar's tag carries the user that the head-image tap opens.
			headImage.setTag(subject.user_info);
			ImageHelper.display(subject.user_info.icon, headImage);
		}
		updateViewState();
	}

	public void setHeadlineType(String type) {
		headlineType = type;
	}

	public void setClickedItem(HeadLineAdapter.ItemClickedListener clickedItemListener){
		this.clickedItemListener = clickedItemListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// A cached video plays at once, without the network check and without logging. An
			// uncached video asks first on mobile data or with no connection. On Wi-Fi it logs the
			// tap and then plays. A tap while playing stops playback.
			case R.id.videoCover:
				if (playState != STATE_PLAYING) {
					if (ClientProvider.getClient().isCached(subject.video_info.video_url)) {
						startPlayback();
					} else {
						NetworkUtil.NetworkConnection connection = NetworkUtil.getNetworkConnection(getContext());
						if (connection == null || NetworkUtil.NetworkConnection.WIFI_CONNECTED != connection) {
							MYAlertDialog dialog = new MYAlertDialog(getContext(), R.string.headline_using3g);
							dialog.setNegativeButton(R.string.headline_video_cancel, null);
							dialog.setPositiveButton(R.string.headline_play, new VideoTabDeleteConfirmListener(this));
							dialog.show();
						} else {
							EventTracker.onEventHeadlineItemClick(pageTag, headlineType, subject.getId());
							startPlayback();
						}
					}
				} else {
					stopPlayback();
				}
				break;
			case R.id.headlineShare:
				ShareDialog shareDialog = new ShareDialog(getContext());
				shareDialog.setOnShareClickListener(this);
				shareDialog.show();
				break;
			case R.id.headImage:
				ActivityLauncher.openUserSpaceDefault(getContext(), (MYUser)v.getTag());
				break;
			default:
				if (clickedItemListener != null) {
					clickedItemListener.onItemClicked(position);
					// Greys the title at once. The adapter's listener sets isRead, so later binds
					// keep it grey.
					titleText.setTextColor(0xff999999);
				}
				EventTracker.onEventHeadlineItemClick(pageTag, headlineType, subject.getId());
				ActivityLauncher.openCardDetails(getContext(), subject, "1", "headline_video", null, pageTag);
				break;
		}
	}

	@Override
	public void onShareToWechatClick() {
		if(subject != null) {
			ShareHelper.shareContentList(subject.share_info, false);
		}
	}

	@Override
	public void onShareToMomentsClick() {
		if(subject != null) {
			ShareHelper.shareContentList(subject.share_info, true);
		}
	}

	@Override
	public void onShareToQQClick() {

	}

	@Override
	public void onShareToWeiboClick() {

	}

	/**
	 * Stopping the other row first keeps at most one inline video playing.
	 */
	final void startPlayback() {
		if (currentPlaying != null) {
			currentPlaying.stopPlayback();
		}
		// The path is set whenever the row is not playing, so a stopped or failed video (and the
		// stop-then-play of the mobile-data confirm) opens again from its start.
		if (playState != STATE_PLAYING) {
			videoView.setVideoPath(subject.video_info.video_url);
		}
		videoView.start();
		playState = STATE_PLAYING;
		currentPlaying = this;
		updateViewState();
	}

	/**
	 * While playing, the cover, play icon, duration and title are all hidden. After that, the
	 * media controller callbacks show or hide the title.
	 */
	private void updateViewState() {
		switch (playState) {
			case STATE_PLAYING:
				videoView.setVisibility(View.VISIBLE);
				coverImage.setVisibility(View.GONE);
				playIcon.setVisibility(View.GONE);
				timeText.setVisibility(View.GONE);
				titleText.setVisibility(View.GONE);
				break;
			case STATE_NORMAL:
			case STATE_PAUSED:
			case STATE_COMPLETED:
			case STATE_ERROR:
				videoView.setVisibility(View.GONE);
				coverImage.setVisibility(View.VISIBLE);
				playIcon.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(timeText.getText())) {
					timeText.setVisibility(View.VISIBLE);
				}
				titleText.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * Leaves the row PAUSED and clears currentPlaying. Because of that, the next start sets the
	 * video path again.
	 */
	public final void stopPlayback() {
		videoView.reset();
		videoView.pause();
		playState = STATE_PAUSED;
		currentPlaying = null;
		updateViewState();
	}

	@Override
	public void videoViewDidComplete(MYVideoView videoView) {

	}

	@Override
	public void videoViewDidFullScreen(MYVideoView videoView) {
		ignoreNextUpdate = true;
		fullScreenView = videoView;
	}

	@Override
	public void videoViewDidExitFullScreen() {
		ignoreNextUpdate = true;
		fullScreenView = null;
	}

	/**
	 * Stops playback and shows an error dialog with cancel and replay buttons.
	 */
	@Override
	public void videoViewDidReceiveError(MYVideoView videoView, int what) {
		playState = STATE_ERROR;
		stopPlayback();
		MYAlertDialog dialog = new MYAlertDialog(getContext(), R.string.headline_video_error);
		dialog.setNegativeButton(R.string.headline_video_cancel, null);
		dialog.setPositiveButton(R.string.headline_replay, new VideoTabDeleteCancelListener(this));
		dialog.show();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Detaching the playing row stops and resets it; other rows keep playing.
		if(currentPlaying == this) {
			stopPlayback();
			playState = STATE_NORMAL;
		}

		// Any row that is detached clears the shared full-screen reference.
		if (fullScreenView != null) {
			fullScreenView = null;
		}
	}

	/**
	 * Read titles are grey (0xff999999) and unread ones are white.
	 */
	public final void setTitleRead(boolean isRead) {
		if (isRead) {
			titleText.setTextColor(0xff999999);
		} else {
			titleText.setTextColor(0xffffffff);
		}
	}

	@Override
	public final void onPageSelected(int visibility) {
		divider.setVisibility(visibility);
	}

	@Override
	public void mediaControllerShow() {
		titleText.setVisibility(VISIBLE);
	}

	@Override
	public void mediaControllerHide() {
		titleText.setVisibility(GONE);
	}
}
