/*
 * On each finger-down on the watched view, calls startAutoScrolling on the home activity.
 * Returning false leaves the event to the view's normal touch handling.
 */
package com.mia.miababy.module.sns.skindiary;

import android.view.MotionEvent;
import android.view.View;

final class HomeTouchListener implements View.OnTouchListener {
    final SkinDiaryHomeActivity activity;

    HomeTouchListener(SkinDiaryHomeActivity skinDiaryHomeActivity) {
        this.activity = skinDiaryHomeActivity;
    }

    public boolean onTouch(View v, MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            SkinDiaryHomeActivity.startAutoScrolling(this.activity);
        }
        return false;
    }
}
