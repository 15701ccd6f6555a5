/*
 * Fades SubjectDetailActivity's header in as a blog subject's list scrolls. It also invalidates
 * staggered-grid span assignments whenever the scroll state changes.
 */
package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.mia.commons.util.UiUtils;

final class HeaderAlphaScrollListener extends RecyclerView.OnScrollListener {
    private final SubjectDetailActivity activity;

    HeaderAlphaScrollListener(final SubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(final RecyclerView view, final int newState) {
        final StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) view.getLayoutManager();
        manager.invalidateSpanAssignments();
        super.onScrollStateChanged(view, newState);
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        if (!activity.isBlogSubject()) {
            return;
        }
        // pendingPosition accumulates every dy, so it holds the total vertical offset and is
        // shared with the activity.
        activity.pendingPosition += dy;
        final int contentToHeightTop = UiUtils.dpToPx(150.0f);
        int alpha;
        // Alpha rises linearly over the first 150dp. If 150dp is 450px, an offset of 225px gives
        // 225*255/450 = 127. From 450px on it stays 255, and negative offsets clamp to 0.
        if (activity.pendingPosition < contentToHeightTop) {
            alpha = Math.max(0, activity.pendingPosition * 255 / contentToHeightTop);
        } else {
            alpha = 255;
        }
        SubjectDetailActivity.updateHeaderAlpha(activity, alpha);
    }
}
