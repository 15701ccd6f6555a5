package com.mia.miababy.utils.image;

import com.facebook.drawee.view.SimpleDraweeView;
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
}
