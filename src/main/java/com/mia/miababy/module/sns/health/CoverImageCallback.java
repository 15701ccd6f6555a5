/*
 * Cover-image callback for a share poster: on success it shows a rounded copy as the main image
 * and a blurred copy as the background, then reports the load. Success and failure both count down
 * the view's image latch, which ShareImageThread waits on before it posts its result.
 */
package com.mia.miababy.module.sns.health;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.mia.commons.image.FastBlur;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.module.parenting.story.play.util.BitmapFileSaver;

final class CoverImageCallback implements ImageHelper.Callback {
    final ShareImageThread loader;

    CoverImageCallback(ShareImageThread loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(Bitmap resource) {
        // Density is fixed at 320 before both copies are made from this bitmap.
        resource.setDensity(320);
        // 显示大头图
        Bitmap imageBit = BitmapFileSaver.roundCorners(resource, UiUtils.dpToPx(15.0F));
        loader.view.mImage.setImageBitmap(imageBit);
        // 模糊大头图, 铺底
        int h = resource.getHeight();
        // The source is drawn into a new ARGB_8888 bitmap of the same size, so the blur works on a
        // copy and not on the bitmap already used for the rounded image.
        Bitmap bg = Bitmap.createBitmap(resource.getWidth(), resource.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bg);
        canvas.drawBitmap(resource, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        bg = FastBlur.blur(bg);
        loader.view.mBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loader.view.mBg.setImageBitmap(bg);
        loader.view.onImageLoaded();
        // Counted down only after both views and the load report are updated, so the waiting
        // thread sees the finished state.
        loader.view.imageLatch.countDown();
    }

    @Override
    public final void onFailure() {
        // Failure still counts down, so the waiting thread is not held until its timeout.
        loader.view.imageLatch.countDown();
    }
}
