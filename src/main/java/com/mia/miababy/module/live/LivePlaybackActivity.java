/*
 * Plays back a recorded live broadcast from its HLS URL, with the host's details, sales banners
 * and media controls on a one-page pager over the video. Room data comes from the "room" extra;
 * otherwise it is requested with the room_id and live_id query parameters of the launch URI, which
 * first needs a logged-in user. On pause during playback, if canShowFloatWindow allows it, the
 * video view moves into LiveFloatWindow; onResume takes it back and restarts playback if
 * onNewIntent switched rooms. Completion, quitting and destruction all end in stopPlayback.
 */
package com.mia.miababy.module.live;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ksyun.media.player.IMediaPlayer;
import com.mia.miababy.R;
import com.mia.miababy.api.LiveApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.LiveRoomInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.live.view.LiveActorView;
import com.mia.miababy.module.live.view.LiveFloatWindow;
import com.mia.miababy.module.live.view.LiveLoadingView;
import com.mia.miababy.module.live.view.LiveSalesView;
import com.mia.miababy.module.live.view.LiveVideoView;
import com.mia.miababy.uiwidget.video.MediaController;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

import java.lang.reflect.Method;

@SwipeBackActivity.NoSwipeBack
public class LivePlaybackActivity extends BaseActivity implements View.OnClickListener, IMediaPlayer.OnCompletionListener {

	private FrameLayout videoHolder;
	LiveVideoView videoView;
	LiveLoadingView videoLoadingView;
	LiveLoadingView loadingView;
	MediaController mediaController;

	private ViewPager floatPager;
	private View floatContentView;
	private LiveActorView actorView;
	private LiveSalesView salesView;

	LiveRoomInfo roomInfo;
	/**
	 * Set by playVideo and cleared by stopPlayback; onPause hands the video to the float window
	 * only while this is true.
	 */
	boolean playing;
	/**
	 * Set by onNewIntent when a different room arrives; the next onResume with a showing float
	 * window plays the new room and clears it.
	 */
	private boolean roomChanged;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.live_playback);

		this.videoHolder = (FrameLayout) this.findViewById(R.id.live_video_holder);

		this.videoLoadingView = (LiveLoadingView) this.findViewById(R.id.live_video_loading);
		this.videoLoadingView.setVisibility(View.GONE);
		this.findViewById(R.id.live_quit_room).setOnClickListener(this);

		this.loadingView = (LiveLoadingView) this.findViewById(R.id.live_loading_view);
		this.floatPager = (ViewPager) this.findViewById(R.id.live_float_content_pager);
		// Inflated with no parent and later added as the pager's page, so its children are looked
		// up on this view rather than on the activity.
		this.floatContentView = View.inflate(this, R.layout.live_playback_float_content, null);

		View root = this.floatContentView;
		this.actorView = (LiveActorView) root.findViewById(R.id.live_actor);
		this.salesView = (LiveSalesView) root.findViewById(R.id.live_sales);
		this.salesView.hideCollapseButton();
		this.mediaController = (MediaController) root.findViewById(R.id.live_media_controller);
		this.mediaController.setFullScreenViewVisible(View.GONE);
		this.mediaController.setActionListener(new PlaybackPlayClickListener(this));

		this.floatPager.setAdapter(new PlaybackPagerAdapter());

		// A room passed in the intent skips the network load.
		this.roomInfo = (LiveRoomInfo) this.getIntent().getSerializableExtra("room");
		if (this.roomInfo != null) {
			this.initPlayback();
			return;
		}

		this.loadRoomInfo();
	}

	final void initPlayback() {
		// The order matters: playVideo reads the videoView that attachVideoView creates and the
		// roomInfo that was bound first.
		this.bindRoomData();
		this.attachVideoView();
		this.playVideo();
	}

	/**
	 * Login handlers for the login that loadRoomInfo opens: success retries the load, and cancel
	 * closes the screen.
	 */
	public void onEventLogin() {
		this.loadRoomInfo();
	}

	public void onEventLoginCancel() {
		this.finish();
	}

	private void loadRoomInfo() {
		if (!UserSession.isLoggedIn()) {
			EventDispatcher.registerLoginTarget(this);
			ActivityLauncher.openLoginWithoutWeChat(this);
			return;
		}

		Uri uri = this.getIntent().getData();
		// With no data URI nothing loads and no loading text appears.
		if (uri == null) {
			return;
		}

		String roomId = uri.getQueryParameter("room_id");
		String liveId = uri.getQueryParameter("live_id");

		this.loadingView.showResource(R.string.live_room_loading);
		LiveApi.getLiveInfo(roomId, liveId, new PlaybackRoomCallback(this));
	}

	private void attachVideoView() {
		// Each call creates a new player view and adds it to the holder.
		this.videoView = LiveVideoView.create();
		this.videoHolder.addView(this.videoView);
	}

	final void playVideo() {
		// Listeners are set after startPlay; the buffering text shows until other code changes it.
		this.playing = true;
		String videoPath = this.roomInfo.play_back_hls_url;
		this.videoView.startPlay(videoPath);
		this.videoView.setOnPreparedListener(new PlaybackPreparedListener(this));
		this.videoView.setOnErrorListener(new PlaybackErrorListener(this));
		this.videoLoadingView.showResource(R.string.live_playback_buffering);
		this.mediaController.setMediaPlayer(this.videoView);
		this.mediaController.play();
	}

	final void stopPlayback() {
		// Both finish and onDestroy call this; with no video view only the flag is cleared.
		this.playing = false;
		if (this.videoView != null) {
			this.videoView.stopAndRelease();
			this.mediaController.complete();
		}
	}

	private void bindRoomData() {
		this.actorView.setData(this.roomInfo.user_info);
		this.salesView.setData(this.roomInfo.banners);
	}

	@Override
	protected void onPause() {
		// The prepared and error listeners are removed and the view is detached from the holder
		// and the controller before it moves to the float window. videoView is then nulled so that
		// onResume knows it must reclaim the view.
		if (this.playing && canShowFloatWindow(this)) {
			this.videoView.setOnPreparedListener(null);
			this.videoView.setOnErrorListener(null);
			this.videoHolder.removeView(this.videoView);

			this.mediaController.setMediaPlayer(null);
			LiveFloatWindow.show(this.roomInfo, this.videoView);
			this.videoView = null;
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Takes the view back from the float window; a switched room starts over, and a video that
		// finished while floating is stopped. The window is released afterwards.
		if (LiveFloatWindow.isShowing()) {
			LiveFloatWindow floatWindow = LiveFloatWindow.getFloatWindow();
			this.videoView = floatWindow.detachVideoView();
			this.videoHolder.addView(this.videoView);
			if (this.roomChanged) {
				this.roomChanged = false;
				this.playVideo();
			} else {
				if (this.videoView.isInCompletionState()) {
					this.stopPlayback();
				}
			}
			floatWindow.release();
		} else {
			// No float window and no view while a room is known means playback cannot continue, so
			// the ended text is shown.
			if (this.videoView == null && this.roomInfo != null) {
				this.loadingView.showResource(R.string.live_playback_ended);
				this.stopPlayback();
			}
		}
		// Rebinds the controller and the completion listener to the current view, which may be
		// null here.
		this.mediaController.setMediaPlayer(this.videoView);
		if (this.videoView != null) {
			this.videoView.setOnCompletionListener(this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LiveRoomInfo newRoom = (LiveRoomInfo) intent.getSerializableExtra("room");
		// Only a non-null room whose id differs from the current one counts as a change; when no
		// room is loaded yet, the extra is ignored.
		if (newRoom != null && this.roomInfo != null && !this.roomInfo.id.equals(newRoom.id)) {
			this.roomInfo = newRoom;
			this.roomChanged = true;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.live_quit_room:
				this.finish();
				break;
		}
	}

	@Override
	public void finish() {
		this.stopPlayback();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		this.stopPlayback();
		super.onDestroy();
	}

	private final class PlaybackPagerAdapter extends PagerAdapter {
		/**
		 * Single-page adapter whose page is floatContentView; each page view is also its own key
		 * object.
		 */
		@Override
		public final int getCount() {
			return 1;
		}

		@Override
		public final boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			View view;
			switch (position) {
				case 0:
					view = LivePlaybackActivity.this.floatContentView;
					break;
				default:
					view = new View(container.getContext());
					break;
			}
			container.addView(view);
			return view;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	@Override
	public void onCompletion(IMediaPlayer mp) {
		this.stopPlayback();
	}

	/**
	 * Calls AppOpsManager's checkOpNoThrow through reflection with op 24, this app's uid and its
	 * package name, and returns true only for result 0 (MODE_ALLOWED). A missing service or any
	 * reflection failure returns true, so the float window is still attempted.
	 */
	private static boolean canShowFloatWindow(Context context) {
		AppOpsManager manager;
		try {
			manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			if (manager == null) {
				return true;
			}
			Method method = manager.getClass().getDeclaredMethod("checkOpNoThrow", int.class, int.class, String.class);
			method.setAccessible(true);
			return (Integer) method.invoke(manager, 24, android.os.Process.myUid(), context.getPackageName()) == 0;
		} catch (Exception e) {
			return true;
		}
	}


}
