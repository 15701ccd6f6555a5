/*
 * Adapts an ImageHelper load result back to the poster view. It shows the bitmap in the target
 * view and reports the URL, with a success or failure flag, to onImageLoaded, where the URL serves
 * as the key of the pending load.
 */
package com.mia.miababy.module.webview.promotionalactivities;

import android.graphics.Bitmap;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;

final class PosterImageLoadCallback implements ImageHelper.Callback {
    final PromotionalActivitiesPosterView poster;
    final SimpleDraweeView imageView;
    final String url;

    PosterImageLoadCallback(PromotionalActivitiesPosterView posterView, SimpleDraweeView draweeView, String imageUrl) {
        this.poster = posterView;
        this.imageView = draweeView;
        this.url = imageUrl;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // The bitmap is set before the poster is told, so if this was the last pending load the
        // view already shows it when the snapshot is taken.
        this.imageView.setImageBitmap(bitmap);
        this.poster.onImageLoaded(this.url, true);
    }

    @Override
    public final void onFailure() {
        this.poster.onImageLoaded(this.url, false);
    }
}
