/*
 * Shows a message icon with two kinds of unread marker: plain tip dots (including a home-page dot)
 * or a numeric badge. A tap opens the message centre. The static showCountBadge flag picks which
 * marker a positive count turns on, and each count update first checks that the user is logged in.
 * A tap while logged out registers this view with EventDispatcher and opens login, and
 * onEventLogin repeats the same click handling. startIconAnimation wobbles the icon and hides the
 * tip dot; IconAnimationListener shows the dot again when its scale animation ends.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.analytics.EventTracker;

public class MyMiaMessageIconView extends LinearLayout implements View.OnClickListener{
    /**
     * Shared by every instance: true shows the count number, false shows the tip dots instead.
     */
    public static boolean showCountBadge;
    private ImageView msgIcon;
    private TextView msgNumView;
    /**
     * Passed straight to openNewsEnter; stays -1 until setSelectedMessageTab is called.
     */
    private int selectedMessageTab = -1;
    View msgTipView;
    private View homeMsgIcon;
    private View homeMsgTipView;

    public MyMiaMessageIconView(Context context) {
        this(context, null);
    }

    public MyMiaMessageIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMiaMessageIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.messg_num, this);
        this.msgIcon = (ImageView) findViewById(R.id.msg_icon);
        this.msgNumView = (TextView) findViewById(R.id.msg_num);
        this.msgTipView = findViewById(R.id.msg_tip_view);
        this.homeMsgIcon = findViewById(R.id.home_msg_icon);
        this.homeMsgTipView = findViewById(R.id.home_msg_tip_view);
        this.setOnClickListener(this);
    }

    public void setMsgIcon(int resId) {
        this.msgIcon.setImageResource(resId);
    }

    public void setMsgTipIcon(int resId) {
        this.msgTipView.setBackgroundResource(resId);
    }

    public void setHomeMsgCount(int count) {
        // Only the home dot is touched. For example, logged in with count 3 and showCountBadge
        // false gives VISIBLE, while count 0 or a logged-out user gives GONE.
        this.homeMsgTipView.setVisibility(UserSession.isLoggedIn() ? (count > 0 && !showCountBadge ? VISIBLE : GONE) : GONE);
    }

    public void setSelectedMessageTab(int tab) {
        selectedMessageTab = tab;
    }

    public void setMsgCount(int count) {
        if(UserSession.isLoggedIn()) {
            this.msgTipView.setVisibility(count > 0 && !showCountBadge ? VISIBLE : GONE);
            this.homeMsgTipView.setVisibility(count > 0 && !showCountBadge ? VISIBLE : GONE);
            this.msgNumView.setVisibility(count > 0 && showCountBadge ? VISIBLE : GONE);
            // The text is set even when the badge stays hidden; for example, count 0 writes "0"
            // into a GONE view.
            this.msgNumView.setText(String.valueOf(count));
        }else {
            this.msgNumView.setVisibility(GONE);
            this.msgTipView.setVisibility(GONE);
            this.homeMsgTipView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEvent(2055);
        handleIconClick();
    }

    private void handleIconClick() {
        if (!UserSession.isLoggedIn()) {
            EventDispatcher.registerLoginTarget(this);
            ActivityLauncher.openLoginWithoutWeChat(getContext());
        } else {
            msgNumView.setVisibility(GONE);
            msgTipView.setVisibility(GONE);
            homeMsgTipView.setVisibility(GONE);
            // The view's context must be an Activity, otherwise this cast throws.
            ActivityLauncher.openNewsEnter((Activity) getContext(), selectedMessageTab);
        }
    }

    public void onEventLogin() {
        handleIconClick();
    }

    public final void startIconAnimation() {
        if (this.msgIcon != null && this.msgTipView != null) {
            // INVISIBLE rather than GONE keeps the tip's size, which the scale pivot below reads
            // from getWidth and getHeight.
            this.msgTipView.setVisibility(View.INVISIBLE);
            ScaleAnimation scaleAnim = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, (float)this.msgTipView.getWidth() / 2.0F, (float)this.msgTipView.getHeight() / 2.0F);
            scaleAnim.setDuration(500L);
            scaleAnim.setFillAfter(true);
            scaleAnim.setAnimationListener(new IconAnimationListener(this));
            this.msgIcon.setPivotX(0.0F);
            // The pivot is the icon's bottom-left corner, so the rotation keyframes 0, -10, 8,
            // -10, 0 degrees over 1100 ms swing it from that corner.
            this.msgIcon.setPivotY((float)this.msgIcon.getHeight());
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.msgIcon, "rotation", new float[]{0.0F, -10.0F, 8.0F, -10.0F, 0.0F});
            animator.setDuration(1100L);
            animator.setInterpolator(new LinearInterpolator());
            // scaleAnim is handed to this listener rather than started here.
            animator.addListener(new AnimatorListener(this, scaleAnim));
            animator.start();
        }
    }
}
