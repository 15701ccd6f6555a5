/*
 * Handles the poster's main image. On success it shows a round-cornered copy in front and a
 * blurred copy as the backdrop, counts the image as loaded and releases one latch count. On
 * failure it only releases the latch count, so the loaded count stays short and ShareImageThread
 * reports failure.
 */
package com.mia.miababy.module.brandshop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.mia.commons.image.FastBlur;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.module.parenting.story.play.util.BitmapFileSaver;

final class BlurredImageCallback implements ImageHelper.Callback {

    final ShareImageThread loader;

    BlurredImageCallback(ShareImageThread loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT * 2);
        // The corner radius is 15 dp, converted to pixels for this screen.
        this.loader.posterView.mImage.setImageBitmap(BitmapFileSaver.toRoundCorner(bitmap, UiUtils.dpToPx(15)));
        bitmap.getHeight();

        // The blur works on a new mutable ARGB_8888 bitmap of the same size, drawn with bitmap
        // filtering, not on the loaded bitmap.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        Bitmap blurred = FastBlur.blur(newBitmap);
        this.loader.posterView.mBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.loader.posterView.mBg.setImageBitmap(blurred);

        // This runs before the latch is released, so ShareImageThread sees this image counted when
        // it reads loadedCount after the latch opens.
        this.loader.posterView.markImageLoaded();
        this.loader.posterView.latch.countDown();
    }

    @Override
    public final void onFailure() {
        this.loader.posterView.latch.countDown();
    }
}
