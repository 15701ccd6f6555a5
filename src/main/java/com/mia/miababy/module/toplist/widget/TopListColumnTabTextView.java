/*
 * Draws a tab label and, when it sits in a row of more than one tab, first paints small triangular
 * wedges at its corners so neighbouring tabs look slanted. A selected tab gets wedges at its top
 * corners in the unselected-background colour. An unselected tab right beside the selected one
 * gets a white wedge at the bottom corner that faces it. setTabState stores the row state and
 * invalidates. skipNextDraw suppresses the wedges for one draw pass, and onDraw then clears the
 * flag.
 */
package com.mia.miababy.module.toplist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mia.miababy.R;

/**
 * 精品栏目 导航tab TextView
 *
 */
public class TopListColumnTabTextView extends TextView {

    /**
     * The wedge slope is 30 degrees. tan(30°) is about 0.577, which turns half the view height
     * into the horizontal width of each wedge.
     */
    private static final double angleRadians = Math.toRadians(30);
    private static final double tanAngle = Math.tan(angleRadians);

    /**
     * Tab state copied in by setTabState. position and selectedPosition are indexes within the
     * row, and count is the number of tabs in the row.
     */
    private boolean selected;
    private int count;
    private int position;
    private int selectedPosition;
    /**
     * Set by skipNextDraw and consumed by the next onDraw that runs with count above 1. When count
     * is 1 or less the flag is left as it is.
     */
    private boolean skipDraw;

    public TopListColumnTabTextView(Context context) {
        this(context, null);
    }

    public TopListColumnTabTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopListColumnTabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count > 1) {
            // A fresh Paint is built on every draw, starting with the unselected-background
            // colour. The white branches below recolour it.
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setColor(getResources().getColor(R.color.column_tab_title_unselect_bg));
            p.setStyle(Paint.Style.FILL_AND_STROKE);

            int viewWidth = getWidth();
            int viewHeight = getHeight();
            int halfHeight = viewHeight / 2;

            // Example: a view 40px high gives halfHeight 20 and cutWidth (int)(20 × 0.577) = 11,
            // so each wedge is 11px wide and 20px tall.
            int cutWidth = (int) (halfHeight * tanAngle);

            if (!skipDraw) {

                if (selected) {
                    // The first-tab check runs before the last-tab check, so position 0 only ever
                    // gets the top-right wedge. The last tab only gets the top-left wedge, and a
                    // middle tab gets both.
                    boolean isFirstItem = position == 0;
                    if (isFirstItem) {
                        drawTopRightCorner(viewWidth, viewHeight, cutWidth, p, canvas);
                    } else {
                        boolean isLastItem = position == count - 1;
                        if (isLastItem) {
                            drawTopLeftCorner(viewHeight, cutWidth, p, canvas);
                        } else {
                            drawTopLeftCorner(viewHeight, cutWidth, p, canvas);
                            drawTopRightCorner(viewWidth, viewHeight, cutWidth, p, canvas);
                        }
                    }
                } else {
                    // The selected tab is immediately to the right, so the white triangle fills
                    // the bottom-right corner with points (w-cut, h), (w, h), (w, h/2).
                    if (selectedPosition == position + 1) {
                        p.setColor(Color.WHITE);

                        Path path = new Path();
                        path.moveTo(viewWidth - cutWidth, viewHeight);
                        path.lineTo(viewWidth, viewHeight);
                        path.lineTo(viewWidth, halfHeight);
                        path.close();

                        canvas.drawPath(path, p);
                    } else if (selectedPosition == position - 1) {
                        p.setColor(Color.WHITE);
                        Path path = new Path();
                        path.moveTo(0, halfHeight);
                        path.lineTo(0, viewHeight);
                        path.lineTo(cutWidth, viewHeight);
                        path.close();

                        canvas.drawPath(path, p);
                    }
                }
            }
            // Clearing the flag here limits skipNextDraw to a single pass, even though that pass
            // drew nothing.
            skipDraw = false;
        }

        // The text is drawn after the wedges, so it stays on top of them.
        super.onDraw(canvas);
    }

    /**
     * The triangle runs from cutWidth left of the right edge along the top, down to the middle of
     * the right edge.
     */
    private static void drawTopRightCorner(int viewWidth, int viewHeight, int cutWidth, Paint paint, Canvas canvas) {
        Path path = new Path();
        path.moveTo(viewWidth - cutWidth, 0);
        path.lineTo(viewWidth, 0);
        path.lineTo(viewWidth, viewHeight / 2);
        path.close();

        canvas.drawPath(path, paint);
    }

    /**
     * The mirror of drawTopRightCorner: from the middle of the left edge up to the top-left
     * corner, then cutWidth along the top.
     */
    private static void drawTopLeftCorner(int viewHeight, int cutWidth, Paint paint, Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, viewHeight / 2);
        path.lineTo(0, 0);
        path.lineTo(cutWidth, 0);
        path.close();

        canvas.drawPath(path, paint);
    }

    public final void skipNextDraw() {
        skipDraw = true;
        this.invalidate();
    }

    /**
     * Stores all four values and invalidates in one call, so onDraw never mixes an old selection
     * with a new count.
     */
    public final void setTabState(boolean selected, int count, int position, int selectedPosition) {
        this.selected = selected;
        this.count = count;
        this.position = position;
        this.selectedPosition = selectedPosition;
        this.invalidate();
    }
}
