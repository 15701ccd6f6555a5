/*
 * Spaces items of SearchResultAdapter in two columns: every item gets spacing above and below, and
 * other items get it on one side by column parity, while view types 0, 2 and 4 act as group breaks
 * that shift the parity of later items. Breaks found so far live in groupIndexes with a running
 * groupCount; reset clears them so old entries don't shift parity after the list changes.
 * setAdapter must be called before the first layout, since getItemOffsets reads view types from
 * it.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.mia.miababy.R;

public final class StaggeredSpacingDecoration extends RecyclerView.ItemDecoration {
    private SearchResultAdapter adapter;
    private int spacing;
    private boolean enabled;
    private SparseArray<Integer> groupIndexes = new SparseArray<>();
    private int groupCount = 0;
    private int callCount = 0;

    public StaggeredSpacingDecoration(Context context) {
        // px5 is read once as a pixel size and used for every offset.
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.px5);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setAdapter(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    public final void reset() {
        this.callCount = 0;
        this.groupCount = 0;
        this.groupIndexes.clear();
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int spacingRight = 0;
        int spacingLeft = 0;
        int position = parent.getChildLayoutPosition(view);
        int viewType = this.adapter.getItemViewType(position);
        // A break-type item at position p is recorded only once and only when p plus the offset
        // from earlier breaks is even; it gets no side spacing.
        if (viewType == 2 || viewType == 4 || viewType == 0) {
            if (this.groupIndexes.indexOfKey(position) < 0 && (this.findGroupOffset(position) + position) % 2 == 0) {
                this.groupIndexes.put(position, ++this.groupCount);
            }
        } else {
            // Example with no breaks: position 0 is even and gets right spacing, position 1 gets
            // left. A break recorded at 4 with count 1 makes position 5 even (5 + 1 = 6), so it
            // gets right spacing again.
            if ((position + this.findGroupOffset(position)) % 2 == 0) {
                spacingRight = this.spacing;
            } else {
                spacingLeft = this.spacing;
            }
        }
        outRect.set(spacingLeft, this.spacing, spacingRight, this.spacing);

        Log.e("执行次数===>", String.valueOf(++this.callCount));
    }

    /**
     * SparseArray keys stay in ascending order, so scanning from the end returns the group number
     * of the nearest break before dataIndex, or 0 when none precedes it.
     */
    private int findGroupOffset(int dataIndex) {
        if (this.groupIndexes.size() == 0) {
            return 0;
        }
        for (int index = this.groupIndexes.size() - 1; index >= 0; index--) {
            if (this.groupIndexes.keyAt(index) < dataIndex) {
                return this.groupIndexes.valueAt(index);
            }
        }
        return 0;
    }
}
