/*
 * Shows a loaded story image in the story view, setting the bitmap's density to 320 before it is
 * displayed; a failed load does nothing, so mStoryImage keeps whatever it already showed.
 */
package com.mia.miababy.module.brandshop;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class StoryImageCallback implements ImageHelper.Callback {
    final BrandShopStoryView storyView;

    StoryImageCallback(BrandShopStoryView storyView) {
        this.storyView = storyView;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // Setting the density before the bitmap is handed to the ImageView means it is scaled from
        // this density rather than the one it was decoded with.
        bitmap.setDensity(320);
        this.storyView.mStoryImage.setImageBitmap(bitmap);
    }

    @Override
    public final void onFailure() {
    }
}
