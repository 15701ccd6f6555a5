/*
 * Touch listener that opens DeveloperActivity on a hidden gesture: eight taps made with two or
 * more fingers, each ending within 300 ms of the previous tap's end.
 */
package com.mia.miababy.module.developer;

import android.view.MotionEvent;
import android.view.View;

public final class DeveloperEntryTouchListener implements View.OnTouchListener {

    private long lastTapTime;
    private int tapCount;

    private int maxPointerCount;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if(event == null) return false;

        final int pointerCount = event.getPointerCount();

        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            maxPointerCount = pointerCount;
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE) {
            maxPointerCount = Math.max(maxPointerCount, pointerCount);
        }
        // A tap counts only if at least two pointers were seen since its down event. The screen
        // opens exactly when the count reaches 8, so a ninth quick tap does not open it again.
        if(event.getAction() == MotionEvent.ACTION_UP && maxPointerCount >= 2) {
            if(Math.abs(System.currentTimeMillis() - lastTapTime) > 300) {
                tapCount = 1;
            } else {
                tapCount++;

                if(tapCount == 8) {
                    // 进入开发者模式
                    DeveloperActivity.start(v.getContext());
                }
            }

            lastTapTime = System.currentTimeMillis();
        }

        return true;
    }
}
