/*
 * Overlays product marks. It shows either a custom image mark loaded from a URL or, when no URL is
 * given, a promotion text tag, plus an optional sale-mode image. setData resets visibilities and
 * starts the custom image load asynchronously. The loaded bitmap is applied only if its URL still
 * matches the latest one set, so a reused view does not show an older mark. setMiniMode switches
 * the tag and sale-mode mark between mini and big sizes, and mini mode also scales the custom mark
 * to a fixed width.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYProductMark;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.util.BitmapLoadListener;

public class ProductMarkView extends RelativeLayout {

    /**
     * Custom mark width in mini mode; the height follows the bitmap's aspect ratio.
     */
    static final int MINI_CUSTOM_MARK_WIDTH = UiUtils.dpToPx(26f);

    private TextView mPromotionMark;
    private SimpleDraweeView mSaleModeMark;
    ImageView mCustomMark;
    private String mCustomMarkUrl;

    private static final int TEXT_SIZE_MORE_WORD = 9;
    private static final int TEXT_SIZE_TWO_WORD = 10;
    private static final int TEXT_SIZE_ONE_WORD = 13;
    boolean mIsMiniMode;


    public ProductMarkView(Context context) {
        this(context, null);
    }

    public ProductMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.product_mark_view, this);
        mPromotionMark = (TextView) findViewById(R.id.promotion_mark);
        mSaleModeMark = (SimpleDraweeView) findViewById(R.id.sale_mode_mark);
        mCustomMark = (ImageView) findViewById(R.id.product_custon_mark);
        mPromotionMark.getPaint().setFakeBoldText(true);
    }

    private void displayCustomMark(final String markUrl){
        ImageLoader.loadBitmap(markUrl, new BitmapLoadListener() {
            @Override
            public void onLoadingFailed() {
            }

            @Override
            public void onLoadingSuccess(Bitmap bitmap) {
                if (!TextUtils.equals(markUrl, mCustomMarkUrl)) {
                    return;
                }
                // Marking the bitmap as xhdpi makes Android scale it as an xhdpi asset when it is
                // drawn at WRAP_CONTENT on screens of other densities.
                if (bitmap.getDensity() != DisplayMetrics.DENSITY_XHIGH) {
                    bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
                }
                int width = mIsMiniMode ? MINI_CUSTOM_MARK_WIDTH : LayoutParams.WRAP_CONTENT;
                // For example, a 60x30 bitmap with a 52px mini width gives a height of
                // (int)(30*52/60) = 26.
                int height = mIsMiniMode ? (int)(1.0 * bitmap.getHeight() * MINI_CUSTOM_MARK_WIDTH / bitmap.getWidth()) : LayoutParams.WRAP_CONTENT;
                UiUtils.setLayoutSize(mCustomMark, width, height);
                mCustomMark.setVisibility(View.VISIBLE);
                mCustomMark.setImageBitmap(bitmap);
            }
        });
    }

    private void displayTag(TextView textView, String tag) {
        // An empty or null tag leaves the view hidden, as setData set it.
        if(!TextUtils.isEmpty(tag)) {
            textView.setText(tag);
            textView.setTextSize(getTextSize(tag));
            textView.setVisibility(View.VISIBLE);
        }
    }

    private static int getTextSize(String tag) {
        int length = tag.length();
        // One character gets size 13, two get 10, three or more get 9. setTextSize(float) reads
        // these as sp.
        return length == 1 ? TEXT_SIZE_ONE_WORD : length == 2 ? TEXT_SIZE_TWO_WORD : TEXT_SIZE_MORE_WORD;
    }

    public void setData(MYPromotion tag, MYProductMark saleMode, String customMarkUrl) {
        // Both marks start hidden, so a reused view shows only what this call supplies.
        mCustomMark.setVisibility(View.GONE);
        mPromotionMark.setVisibility(View.GONE);
        mCustomMarkUrl = customMarkUrl;

        // A custom URL takes precedence, and the promotion tag is not shown in that case.
        if(!TextUtils.isEmpty(customMarkUrl)) {
            displayCustomMark(customMarkUrl);
        }else {
            if(tag != null) {
                displayTag(mPromotionMark, tag.getMarkText());
            }
        }

        // The sale-mode mark depends only on its own argument, whatever happens with the other two
        // marks.
        mSaleModeMark.setVisibility(saleMode != null ? VISIBLE : GONE);
        if(saleMode != null){
            ImageLoader.display(saleMode.pic, mSaleModeMark);
        }
    }

    private void adjustPromotionAndSaleModeMarkSize() {
        int size = UiUtils.getDimensionPixelSize(mIsMiniMode ? R.dimen.product_mark_mini_size : R.dimen.product_mark_big_size);
        UiUtils.setLayoutSize(mPromotionMark, size, size);
        UiUtils.setLayoutSize(mSaleModeMark, size, size);
    }

    public void setMiniMode(boolean isMiniMode) {
        // Sizes change only on a real switch. A custom mark that is already showing is not
        // resized; the mode's size applies on its next load.
        if(mIsMiniMode != isMiniMode) {
            this.mIsMiniMode = isMiniMode;
            adjustPromotionAndSaleModeMarkSize();
        }
    }
}
