/*
 * Hides the soft keyboard whenever the activity's list is touched.
 */
package com.mia.miababy.module.order.refund;

import android.view.MotionEvent;
import android.view.View;

import com.mia.miababy.utils.KeyboardUtils;

final class HideKeyboardTouchListener implements View.OnTouchListener {
    HideKeyboardTouchListener(ReturnApplyOldActivity activity) {
        this.activity = activity;
    }

    final ReturnApplyOldActivity activity;
    public final boolean onTouch(View view, MotionEvent motionevent) {
        KeyboardUtils.hideKeyboard(activity, activity.listView);
        // Returning false leaves the touch unconsumed, so the list still scrolls and handles
        // clicks.
        return false;
    }
}
