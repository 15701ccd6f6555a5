/*
 * Adds spacing around task list items from position 3 onward; positions 0 to 2 get no offset.
 */
package com.mia.miababy.module.taskcenter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

public final class TaskItemDecoration extends RecyclerView.ItemDecoration {
    private final int largeSpacing = UiUtils.dpToPx(10.0f);
    private final int smallSpacing = UiUtils.dpToPx(3.0f);

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int index = recyclerView.getChildLayoutPosition(view);
        // Position 3 gets only a 10 dp bottom gap. Later even positions get 3 dp at top, right and
        // bottom. Odd positions get 3 dp at left, top and bottom, with 6 dp on the right.
        if (index >= 3) {
            if (index == 3) {
                rect.set(0, 0, 0, this.largeSpacing);
            }else if (index % 2 == 0) {
                rect.set(0, this.smallSpacing, this.smallSpacing, this.smallSpacing);
            }else {
                rect.set(this.smallSpacing, this.smallSpacing, this.smallSpacing * 2, this.smallSpacing);
            }
        }
    }
}
