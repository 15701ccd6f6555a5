/*
 * Spacing decoration for a two-column multi-item list that gives half-width items a left or right
 * gap by column and full-width items none. The column comes from the position plus a count of
 * earlier full-width items kept in spanIndexMap, so a recorded full-width row shifts the parity of
 * the items after it. clearCache empties the map and counters so counting starts over.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.mia.miababy.R;
import com.mia.miababy.model.MultipleItem;

public final class WaterfallSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    /**
     * Maps an item position to the running count of recorded full-width items; values rise with
     * each new entry.
     */
    private SparseArray<Integer> spanIndexMap = new SparseArray<>();
    private int spanCounter = 0;
    private int logCount = 0;

    public WaterfallSpacingDecoration(Context context) {
      this.spacing = context.getResources().getDimensionPixelSize(R.dimen.px5);
    }

    public final void clearCache() {
        logCount = 0;
        spanCounter = 0;
        spanIndexMap.clear();
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        BaseMultiItemQuickAdapter adapter = (BaseMultiItemQuickAdapter) parent.getAdapter();
        // Positions beyond the adapter's data list, such as footers, keep the zero offsets set
        // above.
        if (adapter != null && childLayoutPosition < adapter.getData().size()) {
            MultipleItem item = (MultipleItem) adapter.getData().get(childLayoutPosition);
            if (item == null) return;
            int right = 0, left = 0;
            if (item.getSpanSize() == 2) {
                if (spanIndexMap.indexOfKey(childLayoutPosition) < 0) {
                    int realPosition = childLayoutPosition + getPrecedingSpanCount(childLayoutPosition);
                    // Only full-width items whose adjusted position is even are recorded. Example:
                    // at position 3 with one earlier record, 3+1=4 is even, so the item is stored
                    // with the next counter value.
                    if(realPosition % 2 == 0) spanIndexMap.put(childLayoutPosition, ++spanCounter);
                }
            } else {
                // Example: with nothing recorded before position 5, 5 is odd, so the item gets
                // left spacing; at position 4 it would get right spacing.
                if ((childLayoutPosition + getPrecedingSpanCount(childLayoutPosition)) % 2 == 0) {
                    right = spacing;
                } else {
                    left = spacing;
                }
            }
            // Half-width items also get spacing above and below; full-width items get no vertical
            // offset.
            outRect.set(left, item.getSpanSize() == 2 ? 0 : spacing, right, item.getSpanSize() == 2 ? 0 : spacing);
            Log.e("执行次数===>", String.valueOf(++logCount));
        }
    }

    // 返回 pos 之前最近一个记录的整行item计数
    private int getPrecedingSpanCount(int pos) {
        if(spanIndexMap.size() == 0) return 0;
        // Scans from the largest key down and returns the count stored at the nearest recorded
        // position below pos.
        for(int i = spanIndexMap.size() - 1; i >= 0; i--) {
            if(spanIndexMap.keyAt(i) < pos) return spanIndexMap.valueAt(i);
        }
        return 0;
    }
}
