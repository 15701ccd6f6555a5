/*
 * Story playback screen that loads an album and drives the shared StoryPlayController. onCreate
 * wires the views, connects the controller, registers a playback listener and a connectivity
 * receiver, and reads the album and story ids from the intent. When playback is already running,
 * it reads those ids from media metadata passed in the intent instead. It then requests the album.
 * Helper objects built with the activity reach its package-private fields and methods, such as
 * playQueue, checkNetworkAndPlay, playNext and showLoadError. WeakPlaybackCallback pushes
 * controller state and metadata into the control view, the rotating cover, the description page
 * and any visible queue dialog. onDestroy undoes the listener and receiver registration.
 */
package com.mia.miababy.module.parenting.story.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mia.miababy.uiwidget.BannerView;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.model.MusicInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.parenting.story.play.controller.StoryPlayController;
import com.mia.miababy.module.parenting.story.play.util.NetworkInfoUtils;
import com.mia.miababy.module.parenting.story.play.util.StoryListConverter;
import com.mia.miababy.module.parenting.story.play.widget.StoryDescribeView;
import com.mia.miababy.module.parenting.story.play.widget.StoryPlayBGView;
import com.mia.miababy.module.parenting.story.play.widget.StoryPlayControlView;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.PermissionUtils;
import com.mia.miababy.utils.TextViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Story playing screen
 */
@SwipeBackActivity.NoSwipeBack
public class StoryPlayIndexActivity extends BaseActivity {
	StoryPlayControlView controlView;
	private BannerView bannerView;
	/**
	 * Album tracks. showPlaylist does nothing while this is null or empty, and playQueue,
	 * playMedia and skipTrack iterate it directly.
	 */
	ArrayList<MusicInfo> musicList;

	/**
	 * Cached once in onCreate and cleared by resetNetworkInfo; checkNetworkAndPlay queries the
	 * network afresh instead of reading this.
	 */
	NetworkInfo networkInfo;
	PageLoadingView loadingView;
	private TextView albumTitleView;
	private RelativeLayout albumLayout;

	StoryPlayBGView bgView;
	StoryDescribeView describeView;

	String storyId;
	private String albumId;

	/**
	 * The last queue dialog shown; the playback callbacks touch it only while it is visible.
	 */
	private StoryPlayQueneFragment queueFragment;

	/**
	 * Stays null until onCreate assigns the shared instance, which is why isControllerReady checks
	 * for null first.
	 */
	StoryPlayController playController = null;

	/**
	 * The listener reaches the activity through a weak reference, so the shared controller's
	 * listener list does not keep a finished activity reachable.
	 */
	private final WeakPlaybackCallback callback = new WeakPlaybackCallback(this);
	private final BroadcastReceiver receiver = new NetworkChangeReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parenting_story_play_index_activity);
		initTitleBar();

		bgView = new StoryPlayBGView(this);
		describeView = new StoryDescribeView(this);
		bannerView = this.findViewById(R.id.banner);
		// The banner has two pages: the rotating cover at position 0 and the description view
		// after it, as chosen by getItemView.
		bannerView.setDataCountOnly(2);
		bannerView.setItemAdapter((context, data, position)-> getItemView(context, data, position));
		controlView = this.findViewById(R.id.playControlView);
		albumLayout = findViewById(R.id.albumRel);
		albumTitleView = findViewById(R.id.albumTitle);
		loadingView = this.findViewById(R.id.page_loading);
		loadingView.setContentView(this.findViewById(R.id.content));
		// Loading stays visible until content is shown, either from current-media metadata below
		// or from the album result.
		loadingView.showLoading();

		// Connect the shared controller if it is not ready yet
		if (!isControllerReady()) {
			playController = StoryPlayController.getInstance();
			if (!playController.isConnected()) {
				playController.connect(this.getApplicationContext());
			}

		}

		// Runs after the assignment above, so playController is non-null here.
		playController.addPlaybackListener(callback);

		//Get network info to check if it is in wifi
		networkInfo= NetworkInfoUtils.getNetworkInfo(this.getApplicationContext());

		// Register a receiver to monitor network status
		this.registerReceiver(receiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		albumLayout.setOnClickListener(v-> this.showPlaylist(v));
		controlView.setOnSeekBarChangeListener(new SeekBarListener(this));

		loadingView.setOnErrorRefreshClickListener(()->this.reload());

		bgView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

		controlView.setControlListener(new ControlCallback(this));

		//Get story params and load data
		albumId = this.getIntent().getStringExtra("album_id");
		// A non-empty story id makes getPlayType pick single-story mode over album mode.
		storyId= this.getIntent().getStringExtra("story_id");

		Intent intent = this.getIntent();
		if(intent != null) {

			MediaMetadataCompat mediaItem = intent.getParcelableExtra("com.mia.baby.CURRENT_MEDIA_DATA");
			// Only when playback is already running and the controller is connected does the
			// current media's metadata override the extras. The content is then shown at once,
			// without waiting for the album.
			if(mediaItem != null && this.isControllerReady()) {
				loadingView.showContent();
				albumId = mediaItem.getString("ALBUM_ID");
				storyId = mediaItem.getString("TOP_LEVEL_ID");
				this.showAlbumTitle(mediaItem.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
			}
			// The album is requested in both cases, so musicList gets filled even when playback
			// was resumed.
			this.loadContent();
		}

		if(!PermissionUtils.hasStoragePermission()){
			PermissionUtils.requestStoragePermission(this);
		}

	}

	/**
	 * Returns PLAY_MODE_SINGLE to play one story, PLAY_MODE_ALBUM to play a whole album, and -1 when
	 * neither id is set; a story id takes priority over an album id.
	 */
	final int getPlayType() {
		// For example, storyId "12" with albumId "5" gives PLAY_MODE_SINGLE, and an empty storyId
		// with albumId "5" gives PLAY_MODE_ALBUM.
		if (!TextUtils.isEmpty(storyId)) {
			return StoryPlayController.PLAY_MODE_SINGLE;
		} else if (!TextUtils.isEmpty(albumId)) {
			return StoryPlayController.PLAY_MODE_ALBUM;
		}
		return -1;
	}

	/**
	 * Returns the same two view instances on every call: bgView for position 0 and describeView
	 * for any other position.
	 */
	private View getItemView(Context context, String data, int position) {
		if (position == 0) {
			return bgView;
		}
		return describeView;
	}

	private void showPlaylist(View view){
		if(musicList==null||musicList.isEmpty()) {
			return;
		}
		// An existing dialog found by its tag is reused as is; new arguments are built only for a
		// fresh fragment.
		queueFragment = (StoryPlayQueneFragment) this.getFragmentManager().findFragmentByTag("playlistframent");
		if (queueFragment == null) {
			Bundle data = new Bundle();
			HashMap map = new HashMap<>();
			// The list is wrapped in a map under "story_list" and stored under the same key, and
			// StoryPlayQueneFragment unwraps both levels.
			map.put("story_list", StoryListConverter.toDescriptionList(musicList));
			data.putSerializable("story_list", map);
			queueFragment = new StoryPlayQueneFragment();
			queueFragment.setArguments(data);
		}

		queueFragment.show(getFragmentManager(), "playlistframent");
	}

	private void reload() {
		loadingView.showLoading();
		loadContent();
	}

	private void loadContent() {
		// With no album id, no request is made and the error view is shown, whose refresh button
		// calls reload.
		if (TextUtils.isEmpty(albumId)) {
			loadingView.showNetworkError();
			return;
		}

		loadAlbum(albumId);
	}

	private void loadAlbum(String albumId) {
		BabyFoodApi.getStoryAlbum(albumId, new StoryAlbumCallback(this));
	}

	/**
	 * Does nothing unless the controller is connected. Album mode stops and plays the whole list.
	 * Single mode stops and plays the first track whose top-level id equals storyId, or does
	 * nothing if none matches. Mode -1 does nothing.
	 */
	final void playQueue() {
		if(isControllerReady()) {
			switch (this.getPlayType()) {
				case -1:
					break;
				case StoryPlayController.PLAY_MODE_ALBUM:
					playController.stop();
					playController.playMusicList(musicList);
					break;
				case StoryPlayController.PLAY_MODE_SINGLE:
					for(MusicInfo m:musicList) {
						if(m.getTopLevelId().equals(storyId)) {
							playController.stop();
							playController.playMusic(m);
							// This break leaves only the for loop; the switch ends at the break
							// below.
							break;
						}
					}
					break;
			}
		}
	}

	final void showAlbumTitle(String title){
		albumLayout.setVisibility(View.VISIBLE);
		TextViewUtils.setTextOrFallback(albumTitleView, title, "");
	}

	final boolean isControllerReady() {
		return (playController!=null&&playController.isConnected());
	}

	private void onContinuePlay(DialogInterface dialog, int which) {
		if(this.isControllerReady()) {
			playController.play();
		}
	}

	private void onCancelPlay(DialogInterface dialog, int which) {
		if(this.isControllerReady()) {
			playController.pause();
		}
	}

	private void onConfirmPlay(DialogInterface dialog, int which) {
		this.playQueue();
	}

	public final void playMedia(String mediaId) {
		if (!TextUtils.isEmpty(mediaId) && isControllerReady()) {
			// In play mode 1, the id is handed straight to the controller. In any other mode, the
			// matching track from musicList is played, and an id not found there is ignored.
			if (playController.getPlayMode() == 1) {
				playController.playFromMediaId(mediaId);
				return;
			}
			for (MusicInfo m : musicList) {
				if (m.getMediaId().equals(mediaId)) {
					playController.playMusic(m);
					return;
				}
			}
		}
	}

	/**
	 * Finds the current track's neighbour in musicList. In play mode 2, it plays that entry
	 * directly; otherwise it uses the controller's own skip. For example, with 3 tracks and the
	 * current one at index 2, next gives index 3, which is out of range, so the "already last"
	 * toast is shown. A current track missing from the list leaves index at -1 and also ends in a
	 * toast. playController must be set before this is called.
	 */
	private void skipTrack(boolean next) {
		MediaMetadataCompat metadata = playController.getMetadata();
		if (metadata == null) {
			return;
		}
		String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
		// Index of the neighbouring track, -1 when the current one is not in the list
		int index = -1;
		for (int i = 0; i < musicList.size(); i++) {
			if (musicList.get(i).getMediaId().equals(mediaId)) {
				index = next ? i + 1 : i - 1;
				break;
			}
		}
		if (index >= 0 && index < musicList.size()) {
			if (playController.getPlayMode() == 2) {
				playController.playMusic(musicList.get(index));
				return;
			}
			if (next) {
				playController.skipToNext();
				return;
			}
			playController.skipToPrevious();
			return;
		}
		Toast.makeText(getApplicationContext(),
				next ? R.string.parent_play_tips_already_last : R.string.parent_play_tips_already_first,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {

		// playController can be null only if onCreate stopped early, so the listener is removed
		// only when it was set.
		if(playController!=null) {
			playController.removePlaybackListener(callback);
		}

		this.unregisterReceiver(receiver);
		controlView.clearSeekChangeListener();
		super.onDestroy();
	}

	NetworkInfo resetNetworkInfo() {
		// Always returns null after clearing the cached info.
		networkInfo = null;
		return null;
	}

	void showDataUsageDialog() {
		MYAlertDialog dialog = new MYAlertDialog(this, R.string.parent_play_tips_title);
		dialog.setMessage("\u7ee7\u7eed\u64ad\u653e\u9700\u8981\u6d88\u8017\u60a8\u7684\u6d41\u91cf");
		// Continue resumes the controller, and cancel pauses it; both do nothing if the controller
		// is not connected.
		dialog.setPositiveButton(R.string.parent_play_continue_play, (dialogInterface, which) -> onContinuePlay(dialogInterface, which))
				.setNegativeButton(R.string.parent_play_cancel, (dialogInterface, which) -> onCancelPlay(dialogInterface, which));
		dialog.show();
	}

	void playPrevious() {
		skipTrack(false);
	}

	void playNext() {
		skipTrack(true);
	}

	/**
	 * Asks before playing when not on wifi, otherwise plays directly
	 */
	void checkNetworkAndPlay(String trafficSize) {
		// Skipped entirely when the screen was opened with current-media metadata, so resuming
		// existing playback never prompts or restarts the queue.
		if (getIntent().getParcelableExtra("com.mia.baby.CURRENT_MEDIA_DATA") == null) {
			NetworkInfo info = NetworkInfoUtils.getNetworkInfo(this);
			// No active network counts the same as mobile data and gets the confirmation dialog;
			// only wifi plays immediately.
			if (info == null || info.getType() != ConnectivityManager.TYPE_WIFI) {
				String type = getPlayType() == StoryPlayController.PLAY_MODE_ALBUM ? getString(R.string.parent_story_album)
						: getString(R.string.parent_story);
				MYAlertDialog dialog = new MYAlertDialog(this, R.string.parent_play_tips_title);
				// The format's two %s take the album or story label and trafficSize, in that
				// order.
				dialog.setMessage(String.format("\u64ad\u653e\u8be5%s\u9700\u8981\u6d88\u8017%s\u6d41\u91cf\uff0c\u662f\u5426\u7ee7\u7eed",
						type, trafficSize));
				// OK runs playQueue, and cancel only closes the dialog.
				dialog.setPositiveButton(R.string.ok, (dialogInterface, which) -> onConfirmPlay(dialogInterface, which))
						.setNegativeButton(R.string.cancel, null);
				dialog.show();
				return;
			}
			playQueue();
		}
	}

	void showLoadError() {
		loadingView.showNetworkError();
	}

	/**
	 * Each callback returns without effect once the activity has been garbage-collected.
	 */
	private static final class WeakPlaybackCallback implements StoryPlayController.PlaybackListener {

		private final WeakReference<StoryPlayIndexActivity> activityRef;

		public WeakPlaybackCallback(StoryPlayIndexActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public final void onPlaybackStateChanged(PlaybackStateCompat state) {
			StoryPlayIndexActivity activity = activityRef.get();
			if (activity != null) {
				Log.i("StoryPlayIndexActivity", "onMediaPlaybackStateChanged");
				if(state!=null){
					activity.controlView.updatePlaybackState(state);
					StoryPlayBGView v=activity.bgView;
					// Playing starts the cover rotation, paused pauses it, buffering leaves it
					// unchanged, and every other state ends it.
					switch (state.getState()) {
						case PlaybackStateCompat.STATE_PLAYING: {
							v.startRotation();
							break;
						}
						case PlaybackStateCompat.STATE_PAUSED: {
							v.pauseRotation();
							break;
						}
						case PlaybackStateCompat.STATE_BUFFERING: {
							break;
						}
						default: {
							v.endRotation();
							break;
						}
					}

					StoryPlayQueneFragment queue = activity.queueFragment;
					// Only a visible dialog is refreshed, so a dismissed one keeps its adapter
					// untouched.
					if (queue != null && queue.isVisible()) {
						queue.refresh();
					}


				}
			}
		}


		/**
		 * Current media change callback
		 */
		@Override
		public final void onMetadataChanged(MediaMetadataCompat metadata) {
			StoryPlayIndexActivity activity = activityRef.get();
			if (activity != null) {
				Log.e("StoryPlayIndexActivity", "onMediaMetadataChanged");
				// Header show current story title
				if(metadata!=null){

					activity.mHeader.getTitleTextView().setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));

					// The new metadata goes to the control view, the cover image, from the art
					// URI, and the description page. The banner returns to the cover page.
					activity.controlView.updateMetadata(metadata);
					activity.bgView.setStoryCoverImg(metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI));
					activity.describeView.setDescription(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION));
					activity.bannerView.setCurrentItem(0);
					StoryPlayQueneFragment queue = activity.queueFragment;
					if (queue != null && queue.isVisible()) {
						// Scrolls before redrawing so the newly current row is brought into view.
						queue.refreshAndScrollToPlaying();
					}


				}
			}
		}

	}
}
