/*
 * Touch listener on the folder list that hides the list and deselects the title when a touch is a
 * quick tap rather than a scroll. It records the time and point of the down event, then compares
 * them at the up event.
 */
package com.mia.miababy.module.sns.publish.media;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

final class FolderPopupTouchListener implements View.OnTouchListener {

    final MediaLoader owner;
    private PointF touchDownPoint;
    private long touchDownTime;

    FolderPopupTouchListener(MediaLoader owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float distanceX = Math.abs(event.getX() - this.touchDownPoint.x);
            float disTanceY = Math.abs(event.getY() - this.touchDownPoint.y);
            // Example: lifting 150 ms after the down with 3 px of movement closes the list, while
            // holding 400 ms or dragging 10 px leaves it open.
            long touchTime = System.currentTimeMillis() - this.touchDownTime;

            // a short tap without movement closes the folder list
            if (touchTime < 300 && disTanceY < 8 && distanceX < 8) {
                this.owner.folderList.setVisibility(View.GONE);
                this.owner.titleView.setSelected(false);
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchDownTime = System.currentTimeMillis();
            this.touchDownPoint = new PointF(event.getX(), event.getY());
        }
        // Returning false lets the list still scroll and deliver its item clicks.
        return false;
    }

}
