/*
 * Spaces the video cards: every item gets a 10dp inset on the left, right and bottom and none on
 * top, so consecutive cards sit 10dp apart.
 */
package com.mia.miababy.module.sns.video;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class SNSVideoItemDecoration extends RecyclerView.ItemDecoration {
    int itemSpacing;
    final SNSVideoFragment fragment;

    SNSVideoItemDecoration(SNSVideoFragment fragment) {
        this.itemSpacing = UiUtils.dpToPx(10F);
        this.fragment = fragment;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // set replaces all four sides, overriding whatever the base call put in outRect.
        outRect.set(itemSpacing, 0, itemSpacing, itemSpacing);
    }
}
