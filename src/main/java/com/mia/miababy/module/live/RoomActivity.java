/*
 * Runs a live-broadcast room screen: a LiveVideoView plays the stream under a two-page ViewPager
 * whose first page holds actor info, statistics, chat, likes, coupons, red bags and sales banners.
 * Chat traffic goes through RongImManager, and incoming messages update the overlay by type.
 * onCreate either takes the video view over from a showing LiveFloatWindow or creates a new one,
 * then rebinds known room info or requests it; enterRoom joins the chat, registers the listener
 * and starts playback. roomActive marks a joined room, and leaveRoom is the single teardown it
 * guards. On pause the video view can move to the floating window, and onResume or a reload
 * triggered by a new intent takes it back.
 */
package com.mia.miababy.module.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ksyun.media.player.IMediaPlayer;
import com.mia.analytics.api.Analytics;
import com.mia.commons.AppContext;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.LiveApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.LiveGetRedBagDTO;
import com.mia.miababy.dto.LiveReceiveCouponDTO;
import com.mia.miababy.model.LiveCoupon;
import com.mia.miababy.model.LiveInfo;
import com.mia.miababy.model.LiveRoomInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.live.im.IMMessage;
import com.mia.miababy.module.live.im.IMMessageFactory;
import com.mia.miababy.module.live.im.RongImManager;
import com.mia.miababy.module.live.view.LiveActorView;
import com.mia.miababy.module.live.view.LiveChatInputDialog;
import com.mia.miababy.module.live.view.LiveEndedDialog;
import com.mia.miababy.module.live.view.LiveFloatWindow;
import com.mia.miababy.module.live.view.LiveLoadingView;
import com.mia.miababy.module.live.view.LiveMessageListView;
import com.mia.miababy.module.live.view.LiveModifyNicknameDialog;
import com.mia.miababy.module.live.view.LiveReceiveCouponView;
import com.mia.miababy.module.live.view.LiveSalesView;
import com.mia.miababy.module.live.view.LiveStatisticsView;
import com.mia.miababy.module.live.view.LiveVideoView;
import com.mia.miababy.module.live.view.periscope.PeriscopeLayout;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.TypeHolders;
import com.mia.miababy.utils.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.rong.imlib.model.UserInfo;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is itself the player error listener, the chat-message listener and the actor, sales
 * and chat-input callback, so all of these events arrive on the UI object that owns the views.
 */
@SwipeBackActivity.NoSwipeBack
public class RoomActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, IMediaPlayer.OnErrorListener,
        RongImManager.OnMessageListener, LiveActorView.FollowedActorListener, LiveSalesView.SalesCollapseListener,
        LiveChatInputDialog.ChatInputListener {

    private static final int LIKE_EFFECT_COUNT = 9;
    public static final int[] likeEffectIds;
    static {
        // The nine like-effect drawables are resolved by name, live_like_effect_0 through
        // live_like_effect_8; getIdentifier yields 0 for any name that has no drawable.
        likeEffectIds = new int[LIKE_EFFECT_COUNT];
        String packName = AppInitializer.getApplication().getPackageName();
        int startIndex = 0;
        while (startIndex < likeEffectIds.length) {
            String imgName = "live_like_effect_" + startIndex;
            likeEffectIds[startIndex] = AppContext.getContext().getResources().getIdentifier(imgName, "drawable", packName);
            startIndex++;
        }
    }

    /**
     * This area's bottom margin is raised while the chat input dialog is open and restored when it
     * closes.
     */
    private View messageAndLikeArea;
    private ViewPager contentPager;
    /**
     * The overlay is inflated once and reused as page 0 of the pager, so it keeps its state when
     * swiped away and back.
     */
    private View floatContentView;

    private PeriscopeLayout likeEffectLayout;
    /**
     * Shows the 3-2-1 countdown images when a red bag arrives.
     */
    private ImageView redBagCountDown;
    private TextView shareTipView;

    private LiveActorView actorView;
    private LiveStatisticsView statisticsView;
    LiveReceiveCouponView couponView;
    LiveMessageListView messageList;
    ImageView redBagView;
    LiveLoadingView loadingView;
    LiveLoadingView videoLoadingView;
    View redBagAlert;

    private LiveChatInputDialog chatDialog;
    private FrameLayout videoHolder;
    private LiveVideoView videoView;
    private LiveSalesView salesView;
    private View salesExpandView;

    /**
     * Comes from the intent's data "id" query parameter or its "id" extra; it may be null.
     */
    private String roomId;
    /**
     * Set by onNewIntent and consumed in the next onResume, which reloads the room for the new
     * roomId.
     */
    private boolean pendingReload;
    /**
     * True while this screen holds the room's chat listener and player; leaveRoom returns early
     * when it is false, so teardown runs once per entry.
     */
    boolean roomActive;
    /**
     * While the actor is away, player errors do not show the connect-fail message.
     */
    private boolean actorOffline;
    LiveRoomInfo roomInfo;
    /**
     * The id of the red bag that can be claimed now; when it is null or empty, red bag clicks are
     * ignored.
     */
    String redBagId;

    Handler handler;
    private static final int LIKE_HANDLER_WHAT = 0;
    private static final int NICKNAME_PROMPT_WHAT = 1;

    /**
     * Counts like taps between batched sends; handleMessage sends the total and resets it to 0.
     */
    private int likeCount;
    private long lastLikeTime;

    /**
     * -1 means no margin is saved, so the first keyboard height change records the original
     * margin.
     */
    private int savedBottomMargin = -1;
    /**
     * Built lazily from the current room's share info and cleared on reload, so a new room never
     * shares the old room's data.
     */
    private LiveShareClickListener shareHelper;

    /**
     * Clears the red bag id. The return value is always null.
     */
    static String clearRedBagId(RoomActivity activity) {
        activity.redBagId = null;
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_room);

        videoHolder = (FrameLayout) findViewById(R.id.live_video_holder);
        videoLoadingView = (LiveLoadingView) findViewById(R.id.live_video_loading);
        // Stays hidden until startPlayback shows the connecting message.
        videoLoadingView.setVisibility(View.GONE);
        findViewById(R.id.live_quit_room).setOnClickListener(this);

        loadingView = (LiveLoadingView) findViewById(R.id.live_loading_view);

        contentPager = (ViewPager) findViewById(R.id.live_float_content_pager);
        floatContentView = View.inflate(this, R.layout.live_room_float_content, null);

        actorView = (LiveActorView) floatContentView.findViewById(R.id.live_actor);
        actorView.setOnFollowedActorListener(this);
        statisticsView = (LiveStatisticsView) floatContentView.findViewById(R.id.live_statistics);
        couponView = (LiveReceiveCouponView) floatContentView.findViewById(R.id.live_receive_coupon);
        couponView.setOnClickListener(this);
        messageList = (LiveMessageListView) floatContentView.findViewById(R.id.live_message_list);
        messageAndLikeArea = floatContentView.findViewById(R.id.live_message_and_like_area);
        floatContentView.findViewById(R.id.live_chat).setOnClickListener(this);
        redBagView = (ImageView) floatContentView.findViewById(R.id.live_red_bag);
        ((AnimationDrawable) redBagView.getDrawable()).start();
        redBagView.setOnClickListener(this);
        redBagView.setVisibility(View.INVISIBLE);

        floatContentView.findViewById(R.id.live_share).setOnClickListener(this);
        shareTipView = (TextView) floatContentView.findViewById(R.id.live_share_tip);
        shareTipView.setVisibility(View.GONE);

        floatContentView.findViewById(R.id.live_like).setOnClickListener(this);
        likeEffectLayout = (PeriscopeLayout) floatContentView.findViewById(R.id.live_like_effect);
        likeEffectLayout.setEffectDrawables(likeEffectIds);
        salesExpandView = floatContentView.findViewById(R.id.live_sales_expend);
        salesExpandView.setOnClickListener(this);
        salesView = (LiveSalesView) floatContentView.findViewById(R.id.live_sales);
        salesView.setListener(this);

        contentPager.setAdapter(new FloatContentAdapter());

        redBagAlert = findViewById(R.id.live_red_bag_received_alert);
        redBagCountDown = (ImageView) findViewById(R.id.live_red_bag_received_alert_count_down);

        // The handler uses this activity as its callback, so the delayed like and nickname
        // messages land in handleMessage.
        handler = new Handler(this);

        roomId = parseRoomId(getIntent());
        // When a floating window is showing, the screen takes over its video view instead of
        // creating a new player.
        if (LiveFloatWindow.isShowing()) {
            LiveFloatWindow floatWindow = LiveFloatWindow.getFloatWindow();
            // A playback video is not continued here. Its view is stopped and reused as an empty
            // player, and roomInfo stays null, so the room is loaded fresh.
            if (floatWindow.isPlayback()) {
                videoView = floatWindow.detachVideoView();
                videoView.stopAndRelease();
            } else {
                LiveRoomInfo floatRoom = floatWindow.getRoomInfo();
                // The room is adopted from a live floating window as active so that leaveRoom
                // below can tear it down if needed.
                roomActive = true;
                roomInfo = floatRoom;
                // For the same room the running video is kept. If the live already ended while
                // floating, the room is torn down and the ended message is shown.
                if (roomId != null && roomId.equals(floatRoom.id)) {
                    videoView = floatWindow.detachVideoView();
                    if (floatWindow.isEnded()) {
                        leaveRoom(true);
                        loadingView.showResource(R.string.live_room_ended);
                    }
                } else {
                    // For a different room, the old room's chat and player are released and
                    // roomInfo is cleared, so the requested room loads from scratch.
                    videoView = floatWindow.detachVideoView();
                    leaveRoom(true);
                    roomInfo = null;
                }
            }
            // The floating window is released only after its video view has been detached, so the
            // view survives in this screen.
            floatWindow.release();
        } else {
            videoView = LiveVideoView.create();
        }
        videoHolder.addView(videoView);

        // A room adopted from the floating window is rebound without a request. The chat listener
        // is re-added only if that room is still active, and not when it ended.
        if (roomInfo == null) {
            loadRoomInfo();
        } else {
            bindRoomInfo();
            if (roomActive) {
                RongImManager.addMessageListener(this);
            }
        }
    }

    /**
     * The URI query wins over the extra. For example, a link carrying ?id=123 yields "123" even if
     * an "id" extra is also set.
     */
    private static String parseRoomId(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri uri = intent.getData();
        if (uri != null) {
            return uri.getQueryParameter("id");
        }
        return intent.getStringExtra("id");
    }

    /**
     * Without a session the login screen opens first; onEventLogin retries this load and
     * onEventLoginCancel closes the screen.
     */
    private void loadRoomInfo() {
        if (!UserSession.isLoggedIn()) {
            EventDispatcher.registerLoginTarget(this);
            ActivityLauncher.openLoginWithoutWeChat(this);
            return;
        }
        // The full-screen loading message is shown only when no room is active.
        if (!roomActive) {
            loadingView.showResource(R.string.live_room_loading);
        }
        LiveApi.getLiveInfo(roomId, null, new RoomInfoCallback(this));
    }

    /**
     * Needs roomInfo to be set, because the chat room id comes from it.
     */
    final void joinChatRoom() {
        RongImManager.joinChatRoom(roomInfo.chat_room_id, new ImEventListener(this));
    }

    /**
     * enterRoom registers for this event only when the chat connection is not up yet.
     * Unregistering after the first join keeps later connection events from joining the room
     * again.
     */
    @Subscribe
    public void liveIMConnectSuccess(TypeHolders.ImConnectedEvent event) {
        joinChatRoom();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pending timers and handler messages are cleared first, so no like batch or nickname prompt
     * fires after leaving. quitChat is false when the floating window keeps the room's chat
     * running.
     */
    private void leaveRoom(boolean quitChat) {
        if (!roomActive) {
            return;
        }
        couponView.cancelTimer();
        handler.removeMessages(LIKE_HANDLER_WHAT);
        handler.removeMessages(NICKNAME_PROMPT_WHAT);
        roomActive = false;

        if (quitChat) {
            RongImManager.quitChatRoom(roomInfo.chat_room_id);
        }
        RongImManager.removeMessageListener(this);
        releasePlayer();
        if (chatDialog != null) {
            chatDialog.dismiss();
        }
    }

    /**
     * When live_info is missing, a null URL is passed to the player. actorOffline is reset so that
     * player errors show the connect-fail message again.
     */
    final void startPlayback() {
        String playUrl = roomInfo.live_info != null ? roomInfo.live_info.getPlayUrl() : null;
        videoView.startPlay(playUrl);
        videoView.setOnPreparedListener(new RoomPreparedListener(this));
        videoLoadingView.showResource(R.string.live_room_connecting);
        actorOffline = false;
    }

    private void releasePlayer() {
        if (videoView != null) {
            videoView.stopAndRelease();
        }
    }

    /**
     * Refreshes every overlay part from roomInfo. It runs on a fresh load and when a room is
     * adopted from the floating window.
     */
    final void bindRoomInfo() {
        actorView.setData(roomInfo.user_info);
        LiveInfo liveInfo = roomInfo.live_info;
        statisticsView.updateVisibility(roomInfo.isShowOnlineCount(), roomInfo.isShowSaleCount());
        statisticsView.setOnlineCount(liveInfo != null ? liveInfo.online_num : null);
        statisticsView.setSaleCount(liveInfo != null ? liveInfo.sale_num : null);
        shareTipView.setVisibility(roomInfo.isShowShareTip() ? View.VISIBLE : View.GONE);
        if (roomInfo.isShowShareTip()) {
            shareTipView.setText(roomInfo.getShareTipText());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) shareTipView.getLayoutParams();
            // The tip is moved left by half of how much wider it is than 40dp. For example, a
            // 200px tip with 40dp equal to 120px gets leftMargin -(200-120)/2 = -40.
            layoutParams.leftMargin = -(UiUtils.measureWidth(shareTipView) - UiUtils.dpToPx(40.0F)) / 2;
            shareTipView.requestLayout();
        }
        salesExpandView.setVisibility(View.GONE);
        salesView.setData(roomInfo.banners);
        // The red bag is offered only when one exists, it has a positive count and it is not yet
        // received. Otherwise redBagId is null and clicks on the bag do nothing.
        boolean enableRedBag = roomInfo.redbag != null && roomInfo.redbag.nums > 0 && !roomInfo.redbag.isReceived();
        redBagId = enableRedBag ? roomInfo.redbag.id : null;
        redBagView.setVisibility(enableRedBag ? View.VISIBLE : View.INVISIBLE);
        boolean couponRemaining = roomInfo.coupon != null;
        couponView.setCoupon(couponRemaining ? roomInfo.coupon : null);
        // A non-empty room tip is shown as a message from the system user at the top of the chat
        // list.
        if (!TextUtils.isEmpty(roomInfo.tips)) {
            IMMessage message = IMMessageFactory.createTextMessage(IMMessageFactory.createSystemUserInfo(), roomInfo.tips);
            messageList.addMessage(message);
        }
    }

    public void onEventLogin() {
        loadRoomInfo();
    }

    public void onEventLoginCancel() {
        finish();
    }

    @Override
    protected void onPause() {
        // With overlay permission, an active room keeps playing in the floating window. Listeners
        // are detached first so the paused activity gets no player callbacks, and videoView
        // becomes null because the window now owns the view.
        if (roomActive && hasOverlayPermission(this)) {
            videoView.setOnPreparedListener(null);
            videoView.setOnErrorListener(null);
            videoHolder.removeView(videoView);
            LiveFloatWindow.show(roomInfo, videoView);
            videoView = null;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics params are attached on each resume. Null values are passed while no room
        // is loaded.
        Analytics.addPageParam(this, "live_id", roomInfo != null ? roomInfo.live_id : null, mUuid);
        Analytics.addPageParam(this, "status", roomInfo != null ? Integer.valueOf(roomInfo.status) : null, mUuid);
        Analytics.addPageParam(this, "room_id", roomId, mUuid);
        // Reload for a new room: reclaim any floating video, leave the old room, then reset the
        // pager, chat list, room info and share helper before loading the new room.
        if (pendingReload) {
            if (LiveFloatWindow.isShowing()) {
                LiveFloatWindow floatWindow = LiveFloatWindow.getFloatWindow();
                // The detached view is added back to videoHolder; leaveRoom releases its player,
                // and startPlayback reuses it once the new room loads.
                videoView = floatWindow.detachVideoView();
                videoHolder.addView(videoView);
                floatWindow.release();
            }
            leaveRoom(true);
            contentPager.setCurrentItem(0, false);
            messageList.clearMessages();
            roomInfo = null;
            shareHelper = null;
            loadRoomInfo();
            pendingReload = false;
        } else if (LiveFloatWindow.isShowing()) {
            LiveFloatWindow floatWindow = LiveFloatWindow.getFloatWindow();
            videoView = floatWindow.detachVideoView();
            videoHolder.addView(videoView);
            if (floatWindow.isEnded()) {
                leaveRoom(true);
                loadingView.showResource(R.string.live_room_ended);
            } else if (videoView.isPlaying()) {
                videoLoadingView.setVisibility(View.GONE);
            }
            floatWindow.release();
        }
        // The error listener is re-attached on every resume, because onPause clears it when the
        // view moves to the floating window.
        if (videoView != null) {
            videoView.setOnErrorListener(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newRoomId = parseRoomId(intent);
        // Only a different, non-null id schedules a reload. Reopening the same room keeps the
        // current state.
        if (newRoomId != null && !newRoomId.equals(roomId)) {
            pendingReload = true;
            roomId = newRoomId;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_chat:
                if (roomInfo != null && !isFinishing()) {
                    if (chatDialog == null) {
                        chatDialog = new LiveChatInputDialog(this);
                        chatDialog.setChatListener(this);
                    }
                    chatDialog.show();
                }
                break;
            case R.id.live_like:
                // Taps are batched. The first tap after more than one second of quiet schedules
                // one send a second later, and later taps in that window only add to likeCount.
                // For example, five taps within 0.8s send one like message with a count of 5. The
                // local effect still plays once per tap.
                likeCount++;
                if (System.currentTimeMillis() - lastLikeTime > 1000) {
                    lastLikeTime = System.currentTimeMillis();
                    handler.sendEmptyMessageDelayed(LIKE_HANDLER_WHAT, 1000);
                }
                playLikeEffects(1);
                EventTracker.onEventGroupLikeClick();
                break;
            case R.id.live_quit_room:
                finish();
                break;
            case R.id.live_receive_coupon:
                // Coupon taps need a loaded room and a coupon. An already received coupon only
                // shows an alert, and no request is made.
                if (roomInfo == null || couponView.getCoupon() == null) {
                    return;
                }
                if (couponView.getCoupon().isReceived()) {
                    new MYAlertDialog(this, R.string.live_receive_coupon_already_received_alert)
                            .setSingleButton(R.string.ok, null)
                            .show();
                    return;
                }
                // The coupon view is disabled before the request, so repeat taps cannot start a
                // second claim while one is pending.
                couponView.setEnabled(false);
                LiveApi.getHostWithParams("/live/getLiveCoupon/", LiveReceiveCouponDTO.class, new CouponReceiveCallback(this),
                        new BaseApi.ApiParam("room_id", roomInfo.id),
                        new BaseApi.ApiParam("batch_code", couponView.getCoupon().batch_code));
                break;
            case R.id.live_red_bag:
                // The red bag request needs the room id and a non-empty redBagId. The view is
                // disabled so the bag cannot be claimed twice at once.
                if (roomInfo == null || TextUtils.isEmpty(redBagId)) {
                    return;
                }
                redBagView.setEnabled(false);
                EventTracker.onEventLiveRedBagClick();
                RedBagReceiveCallback redBagCallback = new RedBagReceiveCallback(this);
                Map<String, Object> params = new HashMap<>();
                params.put("room_id", roomInfo.id);
                params.put("redbag_id", redBagId);
                LiveApi.getHost("/live/getLiveRedbag/", LiveGetRedBagDTO.class, redBagCallback, params);
                break;
            case R.id.live_sales_expend:
                salesExpandView.setVisibility(View.GONE);
                salesView.setVisibility(View.VISIBLE);
                break;
            case R.id.live_share:
                if (roomInfo == null) {
                    return;
                }
                if (shareHelper == null) {
                    // The share helper is built on first use with this activity as its listener,
                    // so a successful share reaches onEventShare.
                    shareHelper = new LiveShareClickListener(this, roomInfo.share_info, this);
                }
                shareHelper.showShareDialog();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true marks each message as handled.
        switch (msg.what) {
            case LIKE_HANDLER_WHAT:
                // roomInfo can be null when no room is loaded; the counted taps are then dropped.
                if (roomInfo != null) {
                    IMMessage message = IMMessageFactory.createLikeMessage(IMMessageFactory.fromUser(UserSession.getCurrentUser()), likeCount);
                    RongImManager.sendMessage(roomInfo.chat_room_id, message);
                }
                likeCount = 0;
                break;
            case NICKNAME_PROMPT_WHAT:
                // The nickname prompt is skipped if the screen is already closing, so no dialog is
                // shown on a finishing activity.
                if (!isFinishing()) {
                    new LiveModifyNicknameDialog(this).show();
                }
                break;
        }
        return true;
    }

    @Override
    public void finish() {
        // The chat room is quit only when no floating window is showing; a floating window keeps
        // using the chat.
        leaveRoom(!LiveFloatWindow.isShowing());
        super.finish();
    }

    @Override
    protected void onDestroy() {
        leaveRoom(!LiveFloatWindow.isShowing());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fades and scales the image from 0 to 1 over 800ms with deceleration. The listener built from
     * drawableId ties this step to its countdown image.
     */
    private static Animator createCountDownAnimator(ImageView animView, int drawableId) {
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(animView, PropertyValuesHolder.ofFloat("alpha", 0, 1),
                PropertyValuesHolder.ofFloat("scaleX", 0, 1),
                PropertyValuesHolder.ofFloat("scaleY", 0, 1)).setDuration(800);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new ImageResourceAnimatorListener(animView, drawableId));
        return animator;
    }

    @Override
    public final void onMessageReceived(io.rong.imlib.model.Message message, IMMessage content) {
        // Types 1, 2, 4 and 8 are the enter, chat, share and follow messages this class builds
        // itself. Together with 0 they are only appended to the chat list. The other handled types
        // change the overlay and return without adding a chat line, except type 10. Any type not
        // listed, such as 11, is ignored.
        if (message == null || content == null) {
            return;
        }
        switch (content.type) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 8:
                messageList.addMessage(content);
                break;
            case 3:
                // A like message from another viewer plays one floating effect per counted like.
                playLikeEffects(content.getExtraLikeNum());
                return;
            case 5:
                statisticsView.setOnlineCount(content.getExtraOnlineNum());
                return;
            case 6:
                statisticsView.setSaleCount(content.getExtraSaleNum());
                return;
            case 7:
                // A new red bag replaces redBagId and plays a 3, 2, 1 countdown. Three 800ms steps
                // run in sequence, about 2.4s in total, and AnimationEndListener then takes over.
                redBagId = content.getExtraRedBagId();
                redBagAlert.setVisibility(View.VISIBLE);
                Animator animator1 = createCountDownAnimator(redBagCountDown, R.drawable.live_redbag_received_alert_3);
                Animator animator2 = createCountDownAnimator(redBagCountDown, R.drawable.live_redbag_received_alert_2);
                Animator animator3 = createCountDownAnimator(redBagCountDown, R.drawable.live_redbag_received_alert_1);
                AnimatorSet set = new AnimatorSet();
                set.addListener(new AnimationEndListener(this));
                set.playSequentially(animator1, animator2, animator3);
                set.start();
                return;
            case 9:
                // the live has ended
                if (!LiveFloatWindow.isShowing()) {
                    leaveRoom(true);
                    showRoomEndedDialog();
                }
                return;
            case 10:
                // the actor left or came back
                messageList.addMessage(content);
                // On the actor's return, playback restarts unless the floating window owns the
                // player. While the actor is away, actorOffline hides player errors.
                if (content.getExtraActorComeBack()) {
                    if (!LiveFloatWindow.isShowing()) {
                        startPlayback();
                    }
                    actorOffline = false;
                } else {
                    actorOffline = true;
                }
                return;
            case 12:
                String salesJson = content.getExtraSalesDataJson();
                // The JSON replaces the room's banners. If parsing fails, the error is printed and
                // the previous banners stay on screen.
                if (roomInfo != null && !TextUtils.isEmpty(salesJson)) {
                    try {
                        roomInfo.banners = new Gson().fromJson(salesJson, new SaleInfoListToken(this).getType());
                        salesView.setData(roomInfo.banners);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 13:
                String couponJson = content.getExtraCouponJson();
                // The same rule holds for coupons: a parse failure leaves the current coupon in
                // place.
                if (roomInfo != null && !TextUtils.isEmpty(couponJson)) {
                    try {
                        roomInfo.coupon = new Gson().fromJson(couponJson, LiveCoupon.class);
                        couponView.setCoupon(roomInfo.coupon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }

    private void playLikeEffects(int count) {
        // Zero or negative counts start no effect. Otherwise one effect starts per like; for
        // example, a count of 3 starts three effects.
        if (count <= 0) {
            return;
        }
        for (;count > 0; count--) {
            likeEffectLayout.startEffect();
        }
    }

    @Override
    public final void onFollowed() {
        UserInfo userInfo = IMMessageFactory.fromUser(UserSession.getCurrentUser());
        // A type-8 message is sent to the room and also added to the local list right away.
        IMMessage message = new IMMessage(8, userInfo, "关注了主播", null);
        RongImManager.sendMessage(roomInfo.chat_room_id, message);
        messageList.addMessage(message);
    }

    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        // While the actor is offline, a player error is expected and no failure message is shown.
        if (!actorOffline) {
            videoLoadingView.showResource(R.string.live_room_connect_fail);
        }
        return true;
    }

    final void showRoomEndedDialog() {
        if (isFinishing()) {
            return;
        }
        LiveEndedDialog dialog = new LiveEndedDialog(this);
        // The dialog cannot be cancelled by back or an outside touch, so its button listener is
        // the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonListener(new RoomExitClickListener(this));
        dialog.show();
    }

    @Override
    protected boolean allowMultiTouch() {
        return true;
    }

    public void onEventShare(String lid, ShareApi.SharePlatfromType sharePlatfromType, boolean success) {
        // Only a successful share with a loaded room posts a type-4 message, both to the room and
        // to the local list.
        if (success && roomInfo != null) {
            UserInfo userInfo = IMMessageFactory.fromUser(UserSession.getCurrentUser());
            IMMessage message = new IMMessage(4, userInfo, "分享了直播", null);
            RongImManager.sendMessage(roomInfo.chat_room_id, message);
            messageList.addMessage(message);
        }
    }

    @Override
    public final void onCollapse() {
        // Collapsing the sales list shows the expand button again; clicking that button hides it
        // and shows the list.
        salesExpandView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSend(String text) {
        UserInfo userInfo = IMMessageFactory.fromUser(UserSession.getCurrentUser());
        IMMessage message = new IMMessage(2, userInfo, text, null);
        // roomInfo must be set. The chat dialog opens only when roomInfo is non-null.
        RongImManager.sendMessage(roomInfo.chat_room_id, message);
        messageList.addMessage(message);
    }

    @Override
    public final void onDismiss() {
        ((ViewGroup.MarginLayoutParams) messageAndLikeArea.getLayoutParams()).bottomMargin = savedBottomMargin;
        messageAndLikeArea.requestLayout();
        savedBottomMargin = -1;
    }

    @Override
    public final void onHeightChanged(int visibleHeight) {
        Rect rect = new Rect();
        ((ViewGroup) messageAndLikeArea.getParent()).getGlobalVisibleRect(rect);
        // Lifts the area so it sits 10dp above the keyboard, allowing for the space already below
        // the parent. For example, a 2000px display with the parent's bottom at 1900 gives
        // bottomDistance 100. With visibleHeight 800 and 10dp equal to 30px, the margin is
        // 800+30-100 = 730.
        int bottomDistance = UiUtils.getRealDisplayHeight() - rect.bottom;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) messageAndLikeArea.getLayoutParams();
        if (savedBottomMargin == -1) {
            savedBottomMargin = layoutParams.bottomMargin;
        }
        layoutParams.bottomMargin = visibleHeight + UiUtils.dpToPx(10.0F) - bottomDistance;
        messageAndLikeArea.requestLayout();
    }

    private static boolean hasOverlayPermission(Context context) {
        // Before KitKat, and whenever the check cannot be made (no service, or any reflection
        // failure), the permission is treated as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        boolean result;
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null) {
                return true;
            }
            Method method = appOpsManager.getClass().getDeclaredMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            method.setAccessible(true);
            int uid = android.os.Process.myUid();
            // op 24 is the system alert window permission
            result = (int) method.invoke(appOpsManager, 24, uid, context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception ignored) {
            result = true;
        }
        return result;
    }

    // Called once the room info is loaded: joins the chat room and starts playing.
    static void enterRoom(RoomActivity activity) {
        // If the chat is already connected, the room is joined now. Otherwise the activity waits
        // for the connection event, and liveIMConnectSuccess then joins.
        if (RongImManager.isConnected()) {
            activity.joinChatRoom();
        } else {
            EventBus.getDefault().register(activity);
            RongImManager.init(activity.getApplicationContext());
        }
        RongImManager.addMessageListener((RongImManager.OnMessageListener) activity);
        // Playback starts only for a room that was not already active, so a room adopted from the
        // floating window keeps its running video.
        if (!activity.roomActive) {
            activity.startPlayback();
        }
        activity.roomActive = true;
        String nickname;
        if (UserSession.getUserInfo() != null) {
            nickname = UserSession.getUserInfo().nickname;
        } else {
            nickname = null;
        }
        // users still carrying the generated nickname are asked to change it after three minutes
        if (!TextUtils.isEmpty(nickname) && nickname.matches("^miya\\d{3}\\*{4}\\d{4}$")) {
            activity.handler.sendEmptyMessageDelayed(NICKNAME_PROMPT_WHAT, 180000L);
        }
    }

    static void sendEnterMessage(RoomActivity activity) {
        // Announces the viewer's arrival as a type-1 message, both to the room and to the local
        // list.
        UserInfo userInfo = IMMessageFactory.fromUser(UserSession.getCurrentUser());
        IMMessage message = new IMMessage(1, userInfo, "来了", null);
        RongImManager.sendMessage(activity.roomInfo.chat_room_id, message);
        activity.messageList.addMessage(message);
    }

    static void showRedBagView(RoomActivity activity) {
        activity.redBagView.setVisibility(View.VISIBLE);
        // CycleInterpolator(2) makes the scale swing in a sine wave twice over 500ms, between 0.75
        // and 1.25 of normal size, and end back at 1.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 1.25F);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 1.25F);
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(activity.redBagView, scaleX, scaleY).setDuration(500L);
        animator.setInterpolator(new CycleInterpolator(2.0F));
        animator.start();
    }

    /**
     * Opens the given room and closes this screen with no transition animation, so the swap
     * between rooms is not animated.
     */
    static void openRoomAndFinish(RoomActivity activity, LiveRoomInfo info) {
        ActivityLauncher.openRoom(activity, info.id);
        activity.overridePendingTransition(R.anim.none, R.anim.none);
        activity.finish();
    }

    /**
     * Page 0 is the shared overlay and page 1 is an empty view, so swiping over clears the screen
     * down to the bare video.
     */
    private final class FloatContentAdapter extends PagerAdapter {

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View itemView;
            if (position == 0) {
                itemView = floatContentView;
            } else {
                itemView = new View(container.getContext());
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
