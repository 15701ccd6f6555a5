/*
 * Gives every item of the RecyclerView it is attached to a 10dp gap below it and no offset on the
 * other three sides.
 */
package com.mia.miababy.module.toplist;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class TopListBottomItemDecoration extends RecyclerView.ItemDecoration {
    final TopListIndexFragment fragment;
    TopListBottomItemDecoration(TopListIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The dp value is converted on each call, so the gap follows the device's screen density.
        int bottom = UiUtils.dpToPx(10f);
        outRect.set(0, 0, 0, bottom);
    }
}
