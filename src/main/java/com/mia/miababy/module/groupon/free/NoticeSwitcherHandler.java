/*
 * Performs one rotation step per message for GrouponOnefenNoticeSwitcherView. It reads and
 * advances the switcher's shared currentIndex and items, and schedules the next step itself.
 */
package com.mia.miababy.module.groupon.free;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.model.OnefenWinScrollInfo;

final class NoticeSwitcherHandler extends Handler {
    final GrouponOnefenNoticeSwitcherView switcher;

    NoticeSwitcherHandler(GrouponOnefenNoticeSwitcherView switcher) {
        this.switcher = switcher;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The modulo wraps an index that keeps growing: with 3 items, index 5 shows item 2.
        // setData posts only for a non-empty list, so the size is never zero here.
        int index = this.switcher.currentIndex % switcher.items.size();
        OnefenWinScrollInfo item = this.switcher.items.get(index);
        ((GrouponOneFenNoticeSwitcherItemView) (this.switcher.currentIndex != 0 ? this.switcher.getNextView() : this.switcher.getChildAt(1))).setData(item);

        // The first step fills child 1 and switches to it without animation. Later steps fill the
        // hidden view and slide it in with the switcher's animations.
        if (this.switcher.currentIndex != 0) {
            this.switcher.applyAnimations();
            this.switcher.showNext();
        } else {
            this.switcher.setDisplayedChild(1);
        }

        // A single item is shown once and never rescheduled, so it stays on screen without moving.
        if (this.switcher.items.size() > 1) {
            this.switcher.currentIndex++;
            this.switcher.scrollHandler.sendEmptyMessageDelayed(0, switcher.intervalMs);
        }
    }
}
