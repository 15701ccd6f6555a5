/*
 * Spaces and paints the TopListRankListView rows of a TopListColumnFramgent list. getItemOffsets
 * insets those rows 15 dp on each side and adds a 10 dp gap above every row except the one at
 * layout position 0. onDraw fills the side insets with topPaint and the gap with bottomPaint.
 * Other views get no offsets and nothing drawn.
 */
package com.mia.miababy.module.toplist;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.module.toplist.widget.TopListRankListView;

final class TopListColumnDecoration extends RecyclerView.ItemDecoration {
    final TopListColumnFramgent fragment;
    final Paint topPaint;
    final Paint bottomPaint;
    int spacing = UiUtils.dpToPx(10);
    int sideInset = UiUtils.dpToPx(15);
    /**
     * Screen width is read once, at construction, and used as the right edge of the painted bands.
     */
    int width = UiUtils.getScreenWidth();

    TopListColumnDecoration(TopListColumnFramgent fragment, Paint topPaint, Paint bottomPaint) {
        this.fragment = fragment;
        this.topPaint = topPaint;
        this.bottomPaint = bottomPaint;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (view instanceof TopListRankListView) {
            // Only layout position 0 gets no top gap; for example, the row at position 3 gets 15,
            // 10, 15 and 0 dp, converted to pixels, as left, top, right and bottom.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.set(this.sideInset, 0, this.sideInset, 0);
                return;
            } else {
                outRect.set(this.sideInset, this.spacing, this.sideInset, 0);
                return;
            }
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int count = parent.getChildCount();
        // i counts the children currently attached, so the gap band is skipped for whichever rank
        // row is topmost on screen.
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TopListRankListView) {
                c.drawRect(0.0f, (float) child.getTop(), (float) this.sideInset, (float) child.getBottom(), this.topPaint);
                // The right band runs from the child's right edge to the screen width, which
                // covers the right inset.
                c.drawRect((float) child.getRight(), (float) child.getTop(), (float) this.width, (float) child.getBottom(), this.topPaint);
                if (i != 0) {
                    c.drawRect(0.0f, (float) (child.getTop() - this.spacing), (float) this.width, (float) child.getTop(), this.bottomPaint);
                }
            }
        }
    }
}
