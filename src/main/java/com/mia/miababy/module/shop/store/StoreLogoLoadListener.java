package com.mia.miababy.module.shop.store;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.mia.commons.image.FastBlur;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;

final class StoreLogoLoadListener implements ImageHelper.Callback {

    final StoreMainActivity activity;

    StoreLogoLoadListener(StoreMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {}

    @Override
    public final void onSuccess(Bitmap background) {

        // The crop height keeps the header's 115dp to screen-width ratio. Example: 1080px source
        // height, 345px for 115dp, 1080px screen width gives 345.
        int resultHeight = (int) ((float) background.getHeight() * UiUtils.dpToPx(115.0F) / UiUtils.getDisplayWidth());

        // The result keeps the full source width and only the height is cut.
        Bitmap resultBitmap = Bitmap.createBitmap(background.getWidth(), resultHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        // 截取bitmap的中间部分
        canvas.translate(0, -(background.getHeight() - resultHeight) / 2);
        // Translating by minus half the leftover height centers the source vertically in the crop.
        canvas.drawBitmap(background, 0, 0, paint);

        // 模糊处理
        resultBitmap = FastBlur.blur(resultBitmap);

        // The blurred result is shown as the header image; a failure leaves the header unchanged.
        this.activity.headerImage.setImageDrawable(new BitmapDrawable(this.activity.getResources(), resultBitmap));

    }
}
