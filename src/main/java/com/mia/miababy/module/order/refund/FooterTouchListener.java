package com.mia.miababy.module.order.refund;

import android.view.MotionEvent;
import android.view.View;

/**
 * The notice box in the return apply footer sits in the page's list: while the finger is on a box whose text
 * can scroll, the list does not take the drag, so the text scrolls instead of the page.
 */
final class FooterTouchListener implements View.OnTouchListener {

    FooterTouchListener(View footer) {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            boolean released = event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL;
            view.getParent().requestDisallowInterceptTouchEvent(!released);
        }
        // The touch goes on to the box itself (cursor, scrolling).
        return false;
    }
}
