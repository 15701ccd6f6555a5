/*
 * Measures a GrouponExpandTextView's collapsed height from its content text, then applies that
 * height through the given layout params.
 */
package com.mia.miababy.module.groupon.free;

import android.view.ViewGroup;

final class ExpandTextHeightRunnable implements Runnable {
    final GrouponExpandTextView textView;
    final ViewGroup.LayoutParams params;

    ExpandTextHeightRunnable(GrouponExpandTextView textView, ViewGroup.LayoutParams params) {
        this.textView = textView;
        this.params = params;
    }

    @Override
    public final void run() {
        // The height is line height times line count, for example 40 px × 3 lines = 120.
        // getLineCount returns 0 before the TextView has a layout, so this must run after layout.
        this.textView.collapsedHeight = this.textView.contentText.getLineHeight() * this.textView.contentText.getLineCount();
        this.params.height = this.textView.collapsedHeight;
        this.textView.setLayoutParams(this.params);
    }
}
