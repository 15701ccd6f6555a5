/*
 * Wraps a single image as one detail-page list item.
 */
package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYImage;

public final class ImageData extends ToppickItemBase {

    public MYImage image;
}
