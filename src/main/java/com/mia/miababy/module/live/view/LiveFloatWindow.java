/*
 * Small overlay window that keeps a live or playback video running above other screens and reopens
 * the full room when tapped. show builds one with the application context, moves an existing
 * LiveVideoView into it, adds it to the WindowManager when overlay permission is granted and, for
 * live rooms only, subscribes to RongImManager messages; it then records the instance in the
 * static floatWindow. Dragging moves the window, and lifting the finger snaps it to the nearer
 * side edge. dismiss tears this down in order: leave the chat room, stop the video, detach it,
 * then release the window and clear the static reference.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.os.Build;
import android.support.v4.view.ViewConfigurationCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ksyun.media.player.IMediaPlayer;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.model.LiveRoomInfo;
import com.mia.miababy.module.live.im.IMMessage;
import com.mia.miababy.module.live.im.RongImManager;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.PermissionUtils;

import io.rong.imlib.model.Message;

public class LiveFloatWindow extends FrameLayout implements IMediaPlayer.OnCompletionListener, RongImManager.OnMessageListener {
    /**
     * Touch position inside the view at ACTION_DOWN; it is subtracted from raw coordinates so the
     * window follows the finger without jumping.
     */
    private PointF downPoint = new PointF();
    /**
     * Screen position at ACTION_DOWN, compared with the ACTION_UP position to tell a tap from a
     * drag.
     */
    private PointF rawDownPoint = new PointF();
    /**
     * Shared by every instance and read from ViewConfiguration only while it is still 0, so only
     * the first window created sets it.
     */
    private static int touchSlop;

    private WindowManager windowManager;

    private LiveVideoView videoView;
    private FrameLayout videoHolder;
    private LiveRoomInfo roomInfo;

    private boolean playback;
    private boolean ended;

    private LiveFloatWindow(Context context) {
        super(context);
        this.windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        inflate(context, R.layout.live_float_video_window, this);
        this.videoHolder = (FrameLayout) findViewById(R.id.live_float_video_holder);
        if (touchSlop == 0) {
            touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop( ViewConfiguration.get(context));
        }
    }

    /**
     * The view is added to the holder and reports completion to this window; detachVideoView
     * undoes both.
     */
    public void setVideoView(LiveVideoView view) {
        this.videoView = view;
        this.videoHolder.addView(view);
        this.videoView.setOnCompletionListener(this);
    }

    /**
     * Must run before release, which sets videoView to null.
     */
    public final LiveVideoView detachVideoView() {
        videoView.setOnCompletionListener(null);
        videoHolder.removeView(videoView);
        return videoView;
    }

    public final boolean isEnded() {
        return ended;
    }

    public final boolean isPlayback() {
        return playback;
    }

    public final void release() {
        RongImManager.removeMessageListener(this);

        this.videoView = null;
        // removeView is called only when the view is attached, because show skips addView without
        // overlay permission but still stores the instance.
        if (getParent() != null) {
            this.windowManager.removeView(this);
        }

        LiveFloatWindow.floatWindow = null;
    }

    public LiveRoomInfo getRoomInfo() {
        return this.roomInfo;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.set(event.getX(), event.getY());
                rawDownPoint.set(event.getRawX(), event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                // screenHeight holds the status bar height, so the y passed on is measured below
                // the status bar.
                updateWindowPosition(event.getRawX(), event.getRawY() - screenHeight, false);
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getRawX();
                float upY = event.getRawY();
                // A release within touchSlop of the down point on both axes counts as a tap.
                if (Math.abs(upX - rawDownPoint.x) <= touchSlop && Math.abs(upY - rawDownPoint.y) <= touchSlop) {
                    if (this.playback) {
                        ActivityLauncher.openLivePlayback(this.getContext(), this.roomInfo);
                    } else {
                        ActivityLauncher.openRoom(this.getContext(), this.roomInfo.id);
                    }
                }

                // The snap to an edge runs after a tap as well as after a drag.
                updateWindowPosition(event.getRawX(), event.getRawY() - screenHeight, true);
                break;
        }

        // Every event is consumed so this view receives the whole gesture.
        return true;
    }

    /**
     * params.x is an offset from the right edge because show uses Gravity.RIGHT. x is the view's
     * left edge on screen and endX the gap between its right edge and the screen's right edge;
     * while dragging, params.x follows endX. On release the window snaps: with a 1080 px screen, a
     * 300 px view, rawX 700 and downPoint.x 100, x is 600 and endX 180, so x > endX and params.x
     * becomes 0, flush right; otherwise it becomes screenWidth minus the width, flush left.
     */
    private void updateWindowPosition(float rawX, float rawY, boolean endAnimation) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        int x = (int) (rawX - downPoint.x);
        int endX = (UiUtils.getScreenWidth() - x - getWidth());
        if (endAnimation) {
            if (x > endX) {
                params.x = 0;
            } else {
                params.x = screenWidth - getWidth();
            }
        } else {
            params.x = endX;
        }
        // params.y counts down from the top, matching Gravity.TOP.
        params.y = (int) (rawY - downPoint.y);
        windowManager.updateViewLayout(this, params);
    }

    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        // Completion of a live stream is ignored; a finished playback opens the full playback
        // screen.
        if (this.playback) {
            ActivityLauncher.openLivePlayback(this.getContext(), this.roomInfo);
        }
    }

    @Override
    public final void onMessageReceived(Message message, IMMessage content) {
        if (message == null || content == null) return;
        // Type 10 with the come-back extra restarts the stream from the room's play URL, passing
        // null when live_info is missing. Type 9 sets ended and opens the room. Other types are
        // ignored.
        switch (content.type) {
            case 10:
                if (content.getExtraActorComeBack()) {
                    String playUrl = this.roomInfo.live_info == null ? null : this.roomInfo.live_info.getPlayUrl();
                    this.videoView.startPlay(playUrl);
                }
                break;

            case 9:
                this.ended = true;
                ActivityLauncher.openRoom(this.getContext(), this.roomInfo.id);
                break;
        }
    }


    /**
     * Read once at class load and used for the snap to the left edge.
     */
    private static final int screenWidth = UiUtils.getScreenWidth();
    private static final int screenHeight = UiUtils.getStatusBarHeight();

    private static LiveFloatWindow floatWindow;

    public static void show(LiveRoomInfo roomInfo, LiveVideoView videoView) {
        // Any exception during setup is printed and swallowed, and floatWindow is then left
        // unchanged.
        try {
            Context context = AppInitializer.getApplication().getApplicationContext();
            LiveFloatWindow floatWindow = new LiveFloatWindow(context);
            floatWindow.roomInfo = roomInfo;
            floatWindow.playback = roomInfo.isPlayback();
            floatWindow.setVideoView(videoView);

            if (PermissionUtils.hasOverlayPermission()) {
                int type;
                // Apps on Android O and later must use TYPE_APPLICATION_OVERLAY for overlays;
                // older releases use TYPE_SYSTEM_ALERT.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                // FLAG_NOT_FOCUSABLE keeps key input and focus with the screen underneath.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, type,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

                params.gravity = Gravity.RIGHT | Gravity.TOP;
                floatWindow.windowManager.addView(floatWindow, params);
            }

            // Only live windows listen for IM messages; release removes the listener in both
            // cases.
            if (!floatWindow.playback) {
                RongImManager.addMessageListener(floatWindow);
            }

            // Set even when the window was not added, so isShowing reports true until dismiss or
            // release.
            LiveFloatWindow.floatWindow = floatWindow;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isShowing() {
        return floatWindow != null;
    }

    public static LiveFloatWindow getFloatWindow() {
        return floatWindow;
    }

    /**
     * Order matters: detachVideoView needs videoView, which release sets to null.
     */
    public static void dismiss() {
        if (isShowing()) {
            LiveFloatWindow floatWindow = getFloatWindow();
            RongImManager.quitChatRoom(floatWindow.roomInfo.chat_room_id); // 退出聊天室
            floatWindow.videoView.stopAndRelease();
            floatWindow.detachVideoView();
            floatWindow.release();
        }
    }

}
