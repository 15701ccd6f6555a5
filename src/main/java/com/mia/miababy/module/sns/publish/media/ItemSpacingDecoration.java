/*
 * Adds horizontal gaps around each thumbnail in the dialog's image strip. The first item gets the
 * edge gap on its left, the last gets it on its right, and every other side gets the item gap. Two
 * neighbouring thumbnails therefore sit two item gaps apart.
 */
package com.mia.miababy.module.sns.publish.media;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    final ProductImageShareDialog dialog;
    final int edgeSpacing;
    final int itemSpacing;

    ItemSpacingDecoration(ProductImageShareDialog dialog, int edgeSpacing, int itemSpacing) {
        this.dialog = dialog;
        this.edgeSpacing = edgeSpacing;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With no images there is nothing to space, so the offsets from super stay in place.
        if (this.dialog.images == null || this.dialog.images.isEmpty()) {
            return;
        }

        // A single image is both first and last, but this branch is checked first. It gets the
        // edge gap on the left and only the item gap on the right.
        if (parent.getLayoutManager().getPosition(view) == 0) {
            outRect.set(this.edgeSpacing, 0, this.itemSpacing, 0);
        } else if (parent.getLayoutManager().getPosition(view) == this.dialog.images.size() - 1) {
            outRect.set(this.itemSpacing, 0, this.edgeSpacing, 0);
        } else {
            outRect.set(this.itemSpacing, 0, this.itemSpacing, 0);
        }
    }
}
