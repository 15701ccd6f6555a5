/*
 * Receives a loaded category icon and places it above the text of a category item's label.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;

final class CategoryIconLoadCallback implements ImageHelper.Callback {

    final ParentingHomeKnowledgeCategoryItem item;

    CategoryIconLoadCallback(ParentingHomeKnowledgeCategoryItem item) {
        this.item = item;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // The value computed from the bitmap width, 40dp converted to pixels and the bitmap's
        // density becomes the drawable's target density, which sets how large the icon is drawn.
        int offset = ParentingHomeKnowledgeCategoryItem.computeOffset(bitmap.getWidth(),
                UiUtils.dpToPx(40.0F), bitmap.getDensity());

        BitmapDrawable drawable = new BitmapDrawable(item.getResources(), bitmap);
        drawable.setTargetDensity(offset);
        item.categoryLabel.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    public void onFailure() {

    }

}
