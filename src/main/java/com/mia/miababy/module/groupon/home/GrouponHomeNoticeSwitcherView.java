/*
 * Rotates a list of notices inside a ViewSwitcher whose child views come from makeView. setNotices
 * replaces the list, resets the position and posts message 0 at once to a GrouponHomeNoticeHandler
 * built around this view. setActive then shows or hides the view and starts or cancels those
 * messages to match.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewSwitcher;

import com.mia.miababy.model.GrouponNoticeInfo;

import java.util.ArrayList;

public class GrouponHomeNoticeSwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    ArrayList<GrouponNoticeInfo> notices = new ArrayList<GrouponNoticeInfo>();
    int index = 0, duration;
    Handler handler = new GrouponHomeNoticeHandler(this);

    boolean active = false;

    public GrouponHomeNoticeSwitcherView(Context context) {
        this(context, null);
    }

    public GrouponHomeNoticeSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
    }

    @Override
    public View makeView() {
        return new GrouponHomeNoticeSwitcherItemView(getContext());
    }

    public final void setNotices(ArrayList<GrouponNoticeInfo> list, int duration) {
        if (list == null) return;

        // A zero or negative duration falls back to 3000, so a duration of 0 or -1 becomes 3000
        // while 2000 is kept as given.
        this.duration = duration <= 0 ? 3000 : duration;
        notices.clear();
        index = 0;
        notices.addAll(list);
        scheduleNext();
    }

    private void scheduleNext() {
        // Clearing first means a new list never runs alongside messages still queued from the
        // previous one.
        cancelMessages();
        if (notices.isEmpty()) return;
        handler.sendEmptyMessageDelayed(0, 0);
    }

    private void cancelMessages() {
        // Both message codes 0 and 1 are dropped, so hiding the view stops the cycle whichever
        // message is pending.
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    public final void setActive(boolean active) {
        // With no notices the view is only hidden, and the active flag keeps its old value.
        if (notices.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        this.active = active;
        // Visibility changes only on a real transition, so calling setActive(true) on a view that
        // is already visible does not restart the cycle.
        if (getVisibility() == View.VISIBLE && !active) {
            setVisibility(GONE);
            cancelMessages();
        } else if (getVisibility() == View.GONE && active) {
            setVisibility(VISIBLE);
            scheduleNext();
        }
    }
}
