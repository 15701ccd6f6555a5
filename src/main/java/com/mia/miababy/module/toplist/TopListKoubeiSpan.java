package com.mia.miababy.module.toplist;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/**
 * Indents the first line of a user's appraisal by the given width, leaving room for the avatar laid
 * over the text's start; later lines use the full width.
 */
final class TopListKoubeiSpan implements LeadingMarginSpan {
    private final int firstLineMargin;

    TopListKoubeiSpan(int firstLineMargin) {
        this.firstLineMargin = firstLineMargin;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return first ? firstLineMargin : 0;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
    }
}
