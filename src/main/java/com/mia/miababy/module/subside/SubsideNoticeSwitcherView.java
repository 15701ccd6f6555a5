/*
 * Cycles through buyer notices in a ViewSwitcher whose two child views come from makeView. Timing
 * runs through a handler built with this view and driven by message 0: setData restarts it
 * immediately with a fresh list, attaching to a window reschedules it after interval, and
 * detaching cancels it. index and notices hold the current position and the list.
 */
package com.mia.miababy.module.subside;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.mia.miababy.R;
import com.mia.miababy.model.SubsideBuyUserInfo;

import java.util.ArrayList;

public class SubsideNoticeSwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    int index = 0;
    ArrayList<SubsideBuyUserInfo> notices = new ArrayList<SubsideBuyUserInfo>();
    /**
     * Starts at 4000 ms, but setData sets it to 3000, so after any setData call the attach delay
     * is 3 seconds.
     */
    int interval = 4000;
    private Animation inAnim;
    private Animation outAnim;

    public SubsideNoticeSwitcherView(Context context) {
        this(context, null);
    }

    public SubsideNoticeSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory makes the ViewSwitcher create its two children through makeView right away.
        this.setFactory(this);
        this.inAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.headline_switcher_in);
        this.outAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.headline_switcher_out);
    }

    Handler handler = new SubsideNoticeHandler(this);

    public final void setData(ArrayList<SubsideBuyUserInfo> data) {
        // A null list is ignored and leaves the current notices running; an empty list hides the
        // view.
        if (data == null) return;

        this.interval = 3000;
        notices.clear();
        index = 0;
        notices.addAll(data);
        // Clearing any pending message 0 before posting prevents two cycles from running at once.
        handler.removeMessages(0);

        if (notices.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(0, 0);
        }
    }

    @Override
    public View makeView() {
        return new SubsideNoticeSwitcherItemView(this.getContext());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing and then reposting means a reattach never leaves two pending messages.
        handler.removeMessages(0);
        if (!notices.isEmpty()) {
            handler.sendEmptyMessageDelayed(0, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public final void restoreAnimations() {
        if (this.getInAnimation() != this.inAnim)
            this.setInAnimation(this.inAnim);

        if (this.getOutAnimation() != this.outAnim)
            this.setOutAnimation(this.outAnim);
    }

}
