package com.mia.miababy.module.funplay.actcute;

import android.view.MotionEvent;
import android.view.View;

/**
 * A finger on the feed stops its scrolling by itself; lifting it lets it go on. The touch is left
 * to the list.
 */
final class ActCuteTouchListener implements View.OnTouchListener {
    final ActCuteActivity activity;

    ActCuteTouchListener(ActCuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activity.stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.stopAutoScroll();
                activity.startAutoScroll();
                break;
        }
        return false;
    }
}
