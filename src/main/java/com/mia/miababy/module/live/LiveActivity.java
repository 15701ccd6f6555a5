/*
 * Runs the host side of a live broadcast: it shows a loading page, requests live-init data, and
 * then lets the host start a new broadcast or continue the last one. Camera video is pushed
 * through a stream controller, and chat-room messages are shown on the screen's views. Callbacks
 * and runnables in the same package work on its package-private fields and on the static helpers
 * initStreamController, applyStreamInfo and requestStartLive. Stream state changes come in through
 * onStreamStateChanged, which decides loading, error tips and leave or come-back notices. finish()
 * stops the stream, reports the end to the server and leaves the chat room, but only after
 * roomInfo has been set.
 */
package com.mia.miababy.module.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.DeviceInfo;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.BaseApi.ApiParam;
import com.mia.miababy.api.LiveApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveCreateLive;
import com.mia.miababy.model.LiveRoomInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.live.im.IMMessage;
import com.mia.miababy.module.live.im.IMMessageFactory;
import com.mia.miababy.module.live.im.IMMessageP0;
import com.mia.miababy.module.live.im.RongImManager;
import com.mia.miababy.module.live.streaming.KsyLiveStreamer;
import com.mia.miababy.module.live.streaming.QiniuLiveStreamer;
import com.mia.miababy.module.live.streaming.LiveStreamControl;
import com.mia.miababy.module.live.view.LiveActorView;
import com.mia.miababy.module.live.view.LiveMessageListView;
import com.mia.miababy.module.live.view.LiveStatisticsView;
import com.mia.miababy.module.live.view.periscope.PeriscopeLayout;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.TypeHolders;
import com.qiniu.pili.droid.streaming.StreamingEnv;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Map;

// 直播间
@SwipeBackActivity.NoSwipeBack
public class LiveActivity extends BaseActivity implements View.OnClickListener, LiveStreamControl.StreamStateListener, RongImManager.OnMessageListener {

	private String logTag = "cameraManager";

	PageLoadingView pageLoadingView;
	private View contentView;

	RelativeLayout streamContainer;
	LiveStreamControl streamController;

	RelativeLayout startLiveLayout;
	View startLiveButton;
	View continueLastButton;
	RelativeLayout livingLayout;

	LiveActorView liveActorView;
	private LiveStatisticsView statisticsView;
	private LiveMessageListView messageListView;
	private View exitButton;
	ImageView redBagView;
	private View shareButton;
	private PeriscopeLayout likeEffectLayout;

	/**
	 * Push URL that applyStreamInfo hands to the stream controller; it survives instance-state
	 * saves together with startLive, anchorLeave and endLive.
	 */
	String streamInfo;
	LiveRoomInfo roomInfo;
	String imRoomId;
	String welcomeText;
	/**
	 * While true, back asks for confirmation, the ready state starts pushing, and requestStartLive
	 * sends nothing.
	 */
	boolean startLive;
	/**
	 * Sent as is_last by createLive, where empty or null becomes "0"; the start button forces "0",
	 * while continue-last keeps the value already held.
	 */
	String isLast;
	String source;  // 来源
	String redBagId;  // 红包id

	private MYAlertDialog quitDialog;
	private LiveShareClickListener shareDialog;

	/**
	 * Set when the stream shuts down outside finish(), so that the next streaming state announces
	 * the host's return and then clears it.
	 */
	private boolean anchorLeave;  // 是否离开活动
	/**
	 * Set by finish() before it stops streaming, so the shutdown state that follows is not
	 * reported as the host leaving.
	 */
	private boolean endLive; // 是否退出
	/**
	 * Time of the last accepted tap on the two full-screen layouts; it is compared against a 500
	 * ms window.
	 */
	private long lastClickTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before any content is set, so it comes ahead of
		// super.onCreate and setContentView.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		else
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// Sets up the Qiniu streaming environment before initStreamController can build a Qiniu
		// streamer.
		StreamingEnv.init(getApplicationContext());

		setContentView(R.layout.activity_live);

		pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
		contentView = this.findViewById(R.id.content);
		pageLoadingView.setContentView(this.contentView);
		pageLoadingView.subscribeRefreshEvent(this);
		pageLoadingView.showLoading();

		streamContainer = (RelativeLayout) this.findViewById(R.id.live_stream_container);

		startLiveLayout = (RelativeLayout) this.findViewById(R.id.start_live_layout);

		startLiveButton = this.findViewById(R.id.btn_start_live);
		continueLastButton = this.findViewById(R.id.live_continue_last);

		livingLayout = (RelativeLayout) this.findViewById(R.id.living_layout);

		liveActorView = (LiveActorView) this.findViewById(R.id.live_actor);
		statisticsView = (LiveStatisticsView) this.findViewById(R.id.live_statistics);
		exitButton = this.findViewById(R.id.live_exit);
		messageListView = (LiveMessageListView) this.findViewById(R.id.live_message_listview);
		redBagView = (ImageView) findViewById(R.id.live_red_bag);
		shareButton = this.findViewById(R.id.live_share);
		likeEffectLayout = (PeriscopeLayout) this.findViewById(R.id.live_like_effect);
		likeEffectLayout.setEffectDrawables(RoomActivity.likeEffectIds);

		loadLiveRoom();

		this.startLiveLayout.setOnClickListener(this);
		this.livingLayout.setOnClickListener(this);
		redBagView.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		this.startLiveButton.setOnClickListener(this);
		this.continueLastButton.setOnClickListener(this);
		this.exitButton.setOnClickListener(this);

	}

	/**
	 * Below API 15 the page shows an empty state with a version message and makes no request;
	 * otherwise it asks for live-init data through a callback that holds this activity.
	 * onEventErrorRefresh calls it again to retry.
	 */
	void loadLiveRoom() {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			pageLoadingView.setEmptyText(R.string.live_android_version_low);
			pageLoadingView.showEmpty();
		} else {
			LiveApi.getLiveInit(new LiveInitCallback(this));
		}
	}

	public void onEventErrorRefresh() {
		this.loadLiveRoom();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("streamInfo", streamInfo);
		outState.putBoolean("isStartLive", startLive);
		outState.putBoolean("isAnchorLeave", anchorLeave);
		outState.putBoolean("isEndLive", endLive);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		streamInfo = savedInstanceState.getString("streamInfo");
		startLive = savedInstanceState.getBoolean("isStartLive");
		anchorLeave = savedInstanceState.getBoolean("isAnchorLeave");
		endLive = savedInstanceState.getBoolean("isEndLive");
	}

	@Override
	public final void onStreamStateChanged(int status) {
		switch (status) {
			case 4: // 关机
				Log.e(logTag, "关机");
				// A shutdown that finish() did not cause counts as the host leaving: the room gets
				// a come-back message flagged false, and anchorLeave makes the next streaming
				// state announce the return.
				if (!endLive) {
					anchorLeave = true;
					IMMessage comeBackMessage = IMMessageFactory.createComeBackMessage(IMMessageFactory.createSystemUserInfo(), false);
					RongImManager.sendMessage(imRoomId, comeBackMessage);
				}
				// The network tip shows only when the device is offline at shutdown.
				if (!DeviceInfo.isNetworkConnected()) {
					showErrorTip(R.string.live_network_error_tip);
				}
				break;
			case 12:
				showErrorTip(R.string.live_network_error_tip);
				break;
			case 10: // 相机没有权限打开失败了。。。
				Log.e(logTag, "相机没有权限打开失败了。。。");
				setLoading(false);
				runOnUiThread(new CameraPermissionRunnable(this));
				break;
			case 11: // 音频记录失败
				Log.e(logTag, "音频记录失败");
				setLoading(false);
				runOnUiThread(new AudioPermissionRunnable(this));
				break;
			case 2: // 连接中
				Log.e(logTag, "连接中");
				break;
			case 1: // 准备就绪时开始推流
				Log.e(logTag, "准备就绪时开始推流");
				setLoading(true);
				// Before the host has started the live, the ready state only calls
				// setLoading(true) and does not push.
				if (startLive) {
					startPushStream();
				}
				break;
			case 13: // 未知的错误
				showErrorTip(R.string.live_unknown_error_tip);
				break;
			case 0: // 准备
				Log.e(logTag, "准备");
				break;
			case 3: // 推流中
				Log.e(logTag, "推流中");
				// Only the first streaming state after a leave sends the come-back message flagged
				// true; clearing anchorLeave stops it from repeating.
				if (anchorLeave) {
					// 重新连接成功
					IMMessage comeBackMessage = IMMessageFactory.createComeBackMessage(IMMessageFactory.createSystemUserInfo(), true);
					RongImManager.sendMessage(imRoomId, comeBackMessage);
					anchorLeave = false;
				}
				break;
		}
	}

	void createLive() {
		setLoading(false);
		String source = this.source;
		String isLast = this.isLast;
		LiveCreateCallback callback = new LiveCreateCallback(this);
		// With isLast null or "" the request carries is_last=0; the server answer goes to
		// LiveCreateCallback.
		String lastFlag = TextUtils.isEmpty(isLast) ? "0" : isLast;
		LiveApi.getHostWithParams("/live/createlive/", LiveCreateLive.class, callback, new ApiParam("is_last", lastFlag),
				new ApiParam("source", source));
	}

	@Subscribe
	public void liveIMConnectSuccess(TypeHolders.EmptyMarkerH marker) {
		this.initIMConnection();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Joins chat room imRoomId, routes its messages to onMessageReceived, and shows welcomeText as
	 * a system message in the local list only; it is not sent to the room.
	 */
	final void initIMConnection() {
		// imRoomId is null when the create answer carried no room info; joinChatRoom then does nothing.
		RongImManager.joinChatRoom(imRoomId, null);
		RongImManager.addMessageListener(this);

		IMMessage welcomeMessage = IMMessageFactory.createTextMessage(IMMessageFactory.createSystemUserInfo(), welcomeText);
		messageListView.addMessage(welcomeMessage);
	}

	final void startPushStream() {
		// CheckStateRunnable runs on its own new thread, so the caller, such as the stream-state
		// callback, does not wait for it.
		new Thread(new CheckStateRunnable(this)).start();
	}

	private void showErrorTip(int resId) {
		runOnUiThread(new PermissionMessageRunnable(this, resId));
	}

	private void setLoading(boolean loading) {
		runOnUiThread(new SetEnabledRunnable(this, loading));
	}

	/**
	 * Lets callbacks and runnables outside this class reach the private setLoading with true.
	 */
	static void showLoading(LiveActivity activity) {
		activity.setLoading(true);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A failing resume is logged and swallowed, so the keep-screen-on flag below is still set.
		try {
			if (this.streamController != null) {
				this.streamController.resume();
			}
		} catch (final Exception e) {
			Log.e(this.logTag, "Device open error!");
		}

		// The screen stays on only between onResume and onPause.
		this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (this.streamController != null) {
			this.streamController.pause();
		}

		this.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (this.streamController != null) {
			this.streamController.destroy();
		}

		// Also unregisters here, for the case where the IM-connected event never arrived.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onBackPressed() {
		if (startLive) {
			// The keep button gets a null listener and only closes the dialog; the quit button
			// runs FinishOnClickListener.
			this.quitDialog = new MYAlertDialog(this, R.string.live_quit_live_tip);
			this.quitDialog.setNegativeButton(R.string.live_keep_live_btn, null);
			this.quitDialog.setPositiveButton(R.string.live_quit_live_btn, new FinishOnClickListener(this));
			this.quitDialog.show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void finish() {
		// Teardown needs roomInfo; without it finish() only closes the screen.
		if (this.roomInfo != null) {
			if (this.quitDialog != null) {
				this.quitDialog.dismiss();
			}
			// endLive is set before stopStreaming so that the shutdown state it triggers skips the
			// host-left message.
			this.endLive = true;
			// Any exception from stopStreaming is ignored so that the end message, the server call
			// and leaving the room still happen.
			try {
				this.streamController.stopStreaming();
			} catch (Exception e) {
			}
			// The end message goes to the chat room before the server is told and before the room
			// is left.
			IMMessageP0 end = new IMMessageP0(9, null, null, null);
			RongImManager.sendMessage(imRoomId, end);
			LiveRoomInfo room = this.roomInfo;
			LiveActivityDefaultCallback callback = new LiveActivityDefaultCallback(this);
			if (room != null) {
				LiveApi.getHostWithParams("/live/endlive/", BaseDTO.class, callback, new ApiParam("room_id", room.id),
						new ApiParam("live_id", room.live_id),
						new ApiParam("chat_room_id", room.chat_room_id));
			}
			RongImManager.quitChatRoom(this.roomInfo.chat_room_id);
			RongImManager.removeMessageListener(this);
		}

		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_start_live:
				// Starting fresh forces is_last to "0"; continue-last sends whatever isLast
				// already holds.
				this.isLast = "0";
				createLive();
				break;
			case R.id.live_continue_last:
				createLive();
				break;
			case R.id.live_exit:
				this.onBackPressed();
				break;
			case R.id.live_red_bag:
				// Acts only after a red-bag message has stored an id; it hides the icon at once
				// and posts room_id and redbag_id.
				if (!TextUtils.isEmpty(redBagId)) {
					redBagView.setVisibility(View.GONE);
					String roomId = roomInfo.id;
					String bagId = redBagId;
					ApiCallbacks.ResponseCallback callback = new ApiCallbacks.ResponseCallback<>();
					Map<String, Object> params = new HashMap<>();
					params.put("room_id", roomId);
					params.put("redbag_id", bagId);
					LiveApi.getHost("/live/sendLiveRedbag/", BaseDTO.class, callback, params);
				}
				break;
			case R.id.live_share:
				if (roomInfo == null)
					return;
				// The share dialog is built once from the first share_info and reused afterwards.
				if (shareDialog == null)
					shareDialog = new LiveShareClickListener(this, roomInfo.share_info);
				shareDialog.showShareDialog();
				break;
			case R.id.living_layout:
			case R.id.start_live_layout:
				// A second tap within 500 ms of the last accepted one posts
				// InvokeControllerRunnable after 100 ms, and it does not move lastClickTime.
				// Example: taps at 0, 300 and 450 ms: the first is stored, and the second (300)
				// and third (450) both trigger, because each is compared with 0.
				if (System.currentTimeMillis() - lastClickTime > 500) {
					lastClickTime = System.currentTimeMillis();
				} else {
					// 快速点击
					livingLayout.postDelayed(new InvokeControllerRunnable(this), 100);
				}
				break;
		}
	}

	@Override
	public final void onMessageReceived(Message rongMessage, IMMessage message) {
		// Messages are handled only when both the raw and the parsed message are present; types
		// not listed below are dropped.
		if (rongMessage == null || message == null)
			return;

		switch (message.type) {
			case 0:
			case 1:
			case 2:
			case 4:
			case 8:
				this.messageListView.addMessage(message);
				break;
			case 3:
				int count = message.getExtraLikeNum();
				// A count of 0 or less starts no effect; a count of 3 starts three like effects in
				// a row.
				if (count > 0) {
					for (int i = 0; i < count; i++) {
						this.likeEffectLayout.startEffect();
					}
				}
				break;
			case 5:
				statisticsView.setOnlineCount(message.getExtraOnlineNum());
				break;
			case 11:
				redBagView.setVisibility(View.VISIBLE);
				redBagId = message.getExtraRedBagId();
				break;

		}
	}

	// 按类型创建推流控制器并加入预览
	static void initStreamController(LiveActivity activity, int type) {
		// Type 1 builds a Qiniu streamer and type 2 a KSY one. The preview fills the container (-1
		// is MATCH_PARENT), then streaming is configured and the camera toggled, and the listener
		// is set last.
		activity.streamController = 1 == type ? new QiniuLiveStreamer()
				: 2 == type ? new KsyLiveStreamer() : null;
		View view = activity.streamController.createPreview(activity);
		activity.streamContainer.addView(view, -1, -1);
		activity.streamController.configureStreaming();
		activity.streamController.toggleCamera();
		activity.streamController.setListener(activity);
	}

	static void hideSwitchCameraTextLater(LiveActivity activity) {
		TextView view = (TextView) activity.findViewById(R.id.switch_camera_text);
		// Hides the switch-camera hint 5 seconds after this call.
		view.postDelayed(new HideViewRunnable(activity, view), 5000L);
	}

	static void applyStreamInfo(LiveActivity activity) {
		// An empty streamInfo leaves the controller's URL unchanged.
		if (!TextUtils.isEmpty(activity.streamInfo)) {
			activity.streamController.setStreamUrl(activity.streamInfo);
		}
	}

	static void requestStartLive(LiveActivity activity) {
		// Asks only while the live has not started and roomInfo is set, sending the same three ids
		// that finish() uses to end the live.
		if (!activity.startLive) {
			LiveRoomInfo room = activity.roomInfo;
			StartLiveCallback callback = new StartLiveCallback(activity);
			if (room != null) {
				LiveApi.getHostWithParams("/live/startlive/", BaseDTO.class, callback, new ApiParam("room_id", room.id),
						new ApiParam("live_id", room.live_id),
						new ApiParam("chat_room_id", room.chat_room_id));
			}
		}
	}

	@Override
	protected boolean allowMultiTouch() {
		return true;
	}

}
