/*
 * Adds a 10 dp top gap above list rows when the activity's productType is 0, except at the first
 * and last adapter positions. Every other case gets no offset.
 */
package com.mia.miababy.module.sns.reputation;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;
    final NewPublishReputationActivity activity;

    SpacingItemDecoration(NewPublishReputationActivity activity) {
        // Converted from dp to pixels once, at construction.
        this.spacing = UiUtils.dpToPx(10.0f);
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (this.activity.productType == 0) {
            int position = parent.getLayoutManager().getPosition(view);
            // With 5 items, positions 1 to 3 get the gap and positions 0 and 4 do not.
            if (!(position == 0 || position == this.activity.adapter.getItemCount() - 1)) {
                outRect.set(0, this.spacing, 0, 0);
                return;
            }
        }
        outRect.set(0, 0, 0, 0);
    }
}
