package com.mia.miababy.module.parenting.story.play;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    Paint paint;
    final StoryPlayQueneFragment fragment;

    ListDividerDecoration(StoryPlayQueneFragment storyplayquenefragment) {
        super();
        fragment = storyplayquenefragment;
        paint = new Paint();
    }

    public final void getItemOffsets(Rect rect, View view,
                                     RecyclerView recyclerview,
                                     android.support.v7.widget.RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerview, state);
        // Every item gets a bottom gap of dividerHeight, including the last item.
        rect.set(0, 0, 0, fragment.dividerHeight);
    }

    public final void onDraw(Canvas canvas, RecyclerView recyclerview,
                             android.support.v7.widget.RecyclerView.State state) {
        super.onDraw(canvas, recyclerview, state);
        // The alpha byte is ff, so the divider is opaque.
        paint.setColor(0xfff0f0f0);
        paint.setAntiAlias(true);
        int left = recyclerview.getPaddingLeft();
        int childCount = recyclerview.getChildCount();
        for (int k = 0; k < childCount; k++) {
            View view = recyclerview.getChildAt(k);
            // Fills each visible child's bottom gap, from the list's left padding to the child's
            // right edge. Detached children get no divider.
            canvas.drawRect(left, view.getBottom(), view.getRight(),
                    view.getBottom() + fragment.dividerHeight, paint);
        }
    }
}
