/*
 * Shows and hides a notification bar view over the app. show creates the view for a type, adds it
 * through the application, slides it down over 300 ms and schedules an automatic hide after 5
 * seconds through the handler. Hiding slides the view up and removes it when the animation ends.
 * Touches on the view go through NotificationTouchListener to the gesture detector, whose listener
 * calls hide on taps and downward flings. bind must come after show, because it fills the current
 * view.
 */
package com.mia.miababy.module.base.notificationbar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;

import com.mia.miababy.application.MYApplicationLike;
import com.mia.miababy.cache.RedRainCache;
import com.mia.miababy.model.HomeNoticeInfo;

public final class NotificationController implements ObjectAnimator.AnimatorListener, Handler.Callback {

    private Context context;
    private Handler handler = new Handler(this);
    /**
     * When false, only timed hides are blocked; hide resets it to true before animating.
     */
    private boolean autoHide = true;
    GestureDetector gestureDetector;
    /**
     * Replaced on each show and read directly by the gesture listener.
     */
    NotificationBaseView view;
    boolean isNews;
    public NotificationController(Context context) {
        this.context = context;
        gestureDetector = new GestureDetector(context, new NotificationGestureListener(this));
    }
    /**
     * 显示
     */
    public final void show(int type) {
        // Stored here but not read in this class.
        isNews = type == NotificationBaseView.TYPE_NEWS;
        view = NotificationBaseView.create(type);
        view.setOnTouchListener(new NotificationTouchListener(this));
        MYApplicationLike.instance().showView(view);

        RedRainCache.setNotificationBarVisible(true);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -view.getMeasuredHeight(), 0);
        animator.setDuration(300);
        animator.start();
        // Message 20 is the auto-hide timer. handleMessage runs hideAnimated for any message, and
        // hideAnimated removes pending ones, so a manual hide cancels the timer.
        handler.sendEmptyMessageDelayed(20, 5000);
    }

    public final void hide() {
        autoHide = true;
        hideAnimated();
    }

    private void hideAnimated() {
        // Skips when nothing is shown, when the view is already detached, or when a timed hide
        // runs while autoHide is false.
        if (view==null || view.getParent()==null || !autoHide)return;
        if (handler != null) handler.removeMessages(20);
        RedRainCache.setNotificationBarVisible(false);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",view.getTranslationY(), -view.getMeasuredHeight());
        animator.setDuration(300);
        animator.start();
        animator.addListener(this);
        animator.addListener(new HideAnimatorListener(this));
    }

    public final void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public final void bind(HomeNoticeInfo data) {
        if (view!=null) view.bind(data,this);
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Guards against removing a view that is already detached.
        if (view==null || view.getParent()==null)return;
        MYApplicationLike.instance().hideView(view);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }

    @Override
    public final boolean handleMessage(Message msg) {
        hideAnimated();
        return true;
    }
}
