package com.mia.miababy.utils.image;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.mia.commons.image.ImageHelper;

/**
 * The names the screens use to show an image from its address in a Fresco view; the loading itself is
 * {@link ImageHelper}'s.
 */
public final class ImageLoader {

    public static void display(String url, SimpleDraweeView view) {
        ImageHelper.display(url, view);
    }

    public static void displayImage(String url, SimpleDraweeView view) {
        ImageHelper.display(url, view);
    }

    public static void load(String url, SimpleDraweeView view) {
        ImageHelper.display(url, view);
    }

    public static void loadImage(String url, SimpleDraweeView view) {
        ImageHelper.display(url, view);
    }

    /** Decodes the image at the given size, to spare memory for large pictures in small views. */
    public static void loadImage(String url, SimpleDraweeView view, int width, int height) {
        ImageHelper.displayResized(url, view, width, height);
    }

    /**
     * A copy of the image at the address if it is already decoded in memory, else null (nothing is
     * fetched).
     */
    public static Bitmap getBitmap(String url) {
        if (url == null) {
            return null;
        }
        DataSource<CloseableReference<CloseableImage>> source = Fresco.getImagePipeline()
                .fetchImageFromBitmapCache(ImageRequest.fromUri(Uri.parse(url)), null);
        CloseableReference<CloseableImage> reference = source.getResult();
        source.close();
        try {
            if (reference != null && reference.get() instanceof CloseableBitmap) {
                Bitmap bitmap = ((CloseableBitmap) reference.get()).getUnderlyingBitmap();
                return bitmap.copy(bitmap.getConfig(), false);
            }
            return null;
        } finally {
            CloseableReference.closeSafely(reference);
        }
    }
}
