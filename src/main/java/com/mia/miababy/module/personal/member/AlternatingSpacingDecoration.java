/*
 * Gives each item a 1.5dp inset on every side, doubled on its outer side: left for even layout
 * positions, right for odd ones.
 */
package com.mia.miababy.module.personal.member;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

public final class AlternatingSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public AlternatingSpacingDecoration() {
        this.spacing = UiUtils.dpToPx(1.5F);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With s = 1.5dp, an even item followed by an odd one has 2s at each outer edge and s + s
        // = 2s between them.
        if (parent.getChildLayoutPosition(view) % 2 == 0) { // 左侧
            outRect.set(spacing * 2, spacing, spacing, spacing);
        } else { // 右侧
            outRect.set(spacing, spacing, spacing * 2, spacing);
        }
    }
}
