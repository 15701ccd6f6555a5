/*
 * Background for a column header: fills the area below a line that rises by SLANT_HEIGHT from the
 * left edge to the right edge, leaving the part above the line uncovered. The line's left-edge
 * height is computed once in the constructor from the screen width and the status bar. The fill
 * colour comes from styleable index 0 and defaults to column_bg.
 */
package com.mia.miababy.module.toplist.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.StatusBarUtils;

public class TopListColumnHeaderView extends LinearLayout {
    private int bgColor;
    public final static int SLANT_HEIGHT = UiUtils.dpToPx(75);
    public final  static int TOP_PADDING = UiUtils.dpToPx(15);
    private int start;

    public TopListColumnHeaderView(Context context) {
        this(context, null);
    }

    public TopListColumnHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopListColumnHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.top_list_floor_view);
        this.bgColor = a.getColor(0, UiUtils.getColor(R.color.column_bg));
        a.recycle();

        // Computed once, so later screen size changes do not move the slant.
        start = getStartYPosition();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(this.bgColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Path path = new Path();
        int width = this.getWidth(),
            height = this.getHeight(),
            start = this.start;

        // For example, with start 400 and a 75px slant the top edge runs from (0,400) to
        // (width,325), then down the right edge and back along the bottom.
        path.moveTo(0, start);
        path.lineTo(width, start - SLANT_HEIGHT);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);
    }

    // 48dp bar (plus the status bar height when it applies), then the banner height
    // derived from the screen width, minus TOP_PADDING.
    private int getStartYPosition() {
        // The status bar height is added only from Marshmallow on.
        if (StatusBarUtils.isAtLeastMarshmallow()) {
            return UiUtils.dpToPx(48) + UiUtils.getStatusBarHeight() + 0 + (int)((UiUtils.getScreenWidth() - UiUtils.dpToPx(18) * 2)/1.8108108F) - TOP_PADDING;
        } else {
            return UiUtils.dpToPx(48) +  0 + (int)((UiUtils.getScreenWidth() - UiUtils.dpToPx(18) * 2)/1.8108108F) - TOP_PADDING;
        }
    }
}
