package com.mia.miababy.module.shop.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;

/**
 * Off-screen card (store picture with the store's name) that is drawn into the bitmap shared as
 * the groupon store's mini-program thumbnail.
 */
public class GrouponStoreMiniProgramShareView extends FrameLayout {

    public interface GrouponStoreShareCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    /** Mini-program thumbnails are 5:4. */
    private static final int WIDTH_DP = 250;
    private static final int HEIGHT_DP = 200;

    ImageView imageView;
    private TextView nameView;

    public GrouponStoreMiniProgramShareView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(16);
        nameView.setSingleLine(true);
        nameView.setBackgroundColor(0x80000000);
        int padding = UiUtils.dpToPx(10);
        nameView.setPadding(padding, padding, padding, padding);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void bind(String storeName, String storeUrl, GrouponStoreShareCallback callback) {
        nameView.setText(storeName);
        ImageHelper.loadBitmapWithCallback(storeUrl, new ShareImageLoadCallback(this, callback));
    }

    /** Lays the card out at its fixed size and draws it into a new bitmap. */
    Bitmap getViewBitmap() {
        int width = UiUtils.dpToPx(WIDTH_DP);
        int height = UiUtils.dpToPx(HEIGHT_DP);
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
