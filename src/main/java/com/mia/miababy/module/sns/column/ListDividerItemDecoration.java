/*
 * Adds a fixed gap after each item of a RecyclerView by reserving space in getItemOffsets; nothing
 * is drawn over the gap. With orientation left at 1, each item gets dividerSize pixels on its
 * right side.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ListDividerItemDecoration extends RecyclerView.ItemDecoration{

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    /**
     * Gap in pixels added beside each item.
     */
    private int dividerSize = 2;

    private Paint paint;

    /**
     * 1 puts the gap to the right of each item, any other value puts it below.
     */
    private int orientation = 1;

    private ListDividerItemDecoration(Context context) {
        // Reads the theme's list divider drawable, then recycles the TypedArray at once, as every
        // obtainStyledAttributes result must be.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public ListDividerItemDecoration(Context context, byte variant) {
        this(context);

        // Widens the gap from the default 2 to 10 pixels for instances built through this
        // constructor.
        dividerSize = 10;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, and then one edge is set. For example, orientation 1 with
        // dividerSize 10 gives right = 10 and zero on the other three sides.
        super.getItemOffsets(outRect, view, parent, state);

        if (orientation == 1) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

}
