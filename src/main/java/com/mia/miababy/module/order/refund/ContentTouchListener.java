package com.mia.miababy.module.order.refund;

import android.view.MotionEvent;
import android.view.View;

/**
 * A text box that sits in a scrolling page (the return description box of the apply page, the notice box of the
 * apply footer): while the finger is on a box whose text can scroll, the page does not take the drag, so the text
 * scrolls instead of the page.
 */
final class ContentTouchListener implements View.OnTouchListener {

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
