/*
 * Stores expandedHeight as the toggle text's line height times its line count, for example 40 px ×
 * 5 lines = 200, once that text is laid out.
 */
package com.mia.miababy.module.groupon.free;

final class ExpandTextMeasureRunnable implements Runnable {
    final GrouponExpandTextView textView;

    ExpandTextMeasureRunnable(GrouponExpandTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        this.textView.expandedHeight = this.textView.toggleText.getLineHeight() * this.textView.toggleText.getLineCount();
    }
}
