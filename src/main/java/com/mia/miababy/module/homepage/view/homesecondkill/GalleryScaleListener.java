/*
 * Rescales every visible child of the gallery's RecyclerView on each scroll, so that items shrink
 * as their on-screen center moves away from the reference point. The scale never drops below 95%
 * and is anchored at the bottom edge. The recycler view is read through the
 * HomeModuleSecondKillImageGalleryView passed to the constructor.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 图片缩放
 */

final class GalleryScaleListener extends RecyclerView.OnScrollListener {

    final HomeModuleSecondKillImageGalleryView galleryView;

    GalleryScaleListener(HomeModuleSecondKillImageGalleryView imageGalleryView) {
        this.galleryView = imageGalleryView;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        final int childCount = galleryView.recyclerView.getChildCount();
        final int[] location = new int[2];
        for (int i = 0; i < childCount; i++) {
            View view = galleryView.recyclerView.getChildAt(i);
            view.getLocationOnScreen(location);
            int x = location[0];

            // The reference x is the recycler's left edge plus half this child's width, and it is
            // compared with the child's on-screen center.
            int centerX = galleryView.recyclerView.getLeft() + view.getWidth() / 2;
            int locationCenter = x + view.getWidth() / 2;

            // 离中心越远缩得越小，最小为 0.95
            float distance = Math.abs(locationCenter - centerX);
            // Example: a child 200 px wide and 100 px off gives 100 * 0.05 / 200 = 0.025, so the
            // scale is 0.975; from 200 px off onward the clamp holds it at 0.95.
            float percent = distance * 0.050000012F / view.getWidth();
            percent = 1 - percent;

            percent = percent < 0.95F ? 0.95F : percent;

            // Pivot at the bottom so shrunken items stay bottom-aligned.
            view.setPivotY(view.getHeight());
            view.setScaleX(percent);
            view.setScaleY(percent);

        }
    }
}
