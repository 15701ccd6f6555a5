/*
 * Rotating notice bar: showNextNotice fades in the next notice, then advanceRunnable fades it out
 * after intervalMillis and posts showNextRunnable one second later. Every step runs through one
 * Handler. stopCycling removes both pending runnables, which is how the activity's onPause halts
 * the rotation.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponNoticeInfo;

import java.util.ArrayList;

public class SupportNoticeView extends LinearLayout {

    private SimpleDraweeView userHeader;
    private TextView noticeText;
    private int currentIndex = 0;
    /**
     * Default time a notice stays before fading out; setNotices replaces it.
     */
    private int intervalMillis = 6000;
    /**
     * Bound to the looper of the thread that constructs the view.
     */
    private Handler handler = new Handler();
    private ArrayList<GrouponNoticeInfo> notices = new ArrayList();
    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;

    private Runnable showNextRunnable = new SupportNoticeRunnable(this);

    private NoticeAdvanceRunnable advanceRunnable = new NoticeAdvanceRunnable();

    public SupportNoticeView(Context context) {
        super(context);
        init();
    }

    public SupportNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SupportNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.groupon_order_message, this);
        userHeader = (SimpleDraweeView) findViewById(R.id.user_header);
        noticeText = (TextView) findViewById(R.id.noticeText);
        setVisibility(GONE);
        this.createAnimations();
    }

    private void createAnimations() {
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(300);
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setAnimationListener(new SupportNoticeAnimationListener(this));
    }

    /**
     * Copies the given entries into this view's own list and shows a notice at once; an empty list
     * shows nothing and leaves the view as it was. currentIndex is not reset, so the rotation
     * continues from the previous count.
     */
    public final void setNotices(int intervalMillis, ArrayList<GrouponNoticeInfo> notices) {
        this.intervalMillis = intervalMillis;
        this.notices.clear();
        this.notices.addAll(notices);

        showNextNotice();
    }

    final void showNextNotice() {
        if (notices.isEmpty()) {
            return;
        }

        // The index wraps around the list: with 3 notices and currentIndex 4, the notice at 1 is
        // shown and the counter becomes 5.
        int index = currentIndex % notices.size();
        ++currentIndex;

        clearAnimation();

        GrouponNoticeInfo noticeInfo = notices.get(index);
        ImageHelper.display(noticeInfo.icon, userHeader);
        noticeText.setText(noticeInfo.notice);
        setTag(noticeInfo.son_id);
        setVisibility(VISIBLE);
        startAnimation(fadeInAnimation);

        // Each shown notice schedules its own fade-out, which keeps the cycle going.
        handler.postDelayed(advanceRunnable, intervalMillis);
    }

    public final void stopCycling() {
        handler.removeCallbacks(showNextRunnable);
        handler.removeCallbacks(advanceRunnable);
    }

    public final void startCycling() {
        showNextNotice();
    }

    final class NoticeAdvanceRunnable implements Runnable {
        @Override
        public final void run() {
            clearAnimation();
            startAnimation(fadeOutAnimation);

            // showNextRunnable is posted one second after the fade-out starts, so 700 ms pass
            // after the 300 ms fade ends.
            handler.postDelayed(showNextRunnable, 1000);
        }
    }

}
