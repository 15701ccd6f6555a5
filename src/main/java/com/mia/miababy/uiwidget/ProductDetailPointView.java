/*
 * Shows a product review block with an optional avatar and a text collapsed to three lines.
 * Tapping anywhere in the view expands or collapses the text. setData hides the whole view for
 * null or empty data and otherwise resets it to the collapsed state. displayAvatar starts with a
 * fixed ratio and corrects it once the image loads.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYPointView;
import com.mia.miababy.util.ImageRequestListener;

/**
 * 商品详情点评区域
 *
 */
public class ProductDetailPointView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_LINES = 3;

    private View mAvatarArea;
    RatioImageView mAvatar;
    private TextView mText;
    /**
     * False means the text is collapsed to MAX_LINES; it is set back to false on each setData.
     */
    private boolean mExpand;

    public ProductDetailPointView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(VERTICAL);
        this.setBackgroundColor(getResources().getColor(android.R.color.white));

        inflate(getContext(), R.layout.product_detail_point_view, this);

        mAvatarArea = findViewById(R.id.avatar_area);
        mAvatar = (RatioImageView) findViewById(R.id.avatar);
        mText = (TextView) findViewById(R.id.text);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reads the state before flipping it, so collapsed text becomes unlimited and expanded
        // text returns to three lines.
        mText.setMaxLines(mExpand ? MAX_LINES : Integer.MAX_VALUE);
        mExpand = !mExpand;
    }

    public void setData(MYPointView data) {

        setVisibility(data == null || data.isEmpty() ? GONE : VISIBLE);

        if ( data == null || data.isEmpty())
            return;

        this.displayAvatar(data.pic);

        mText.setText(TextUtils.isEmpty(data.info) ? "" : data.info);

        mExpand = false;
        mText.setMaxLines(MAX_LINES);
    }

    private void displayAvatar(String pic) {
        mAvatarArea.setVisibility(TextUtils.isEmpty(pic) ? GONE : VISIBLE);

        if(!TextUtils.isEmpty(pic)) {
            // A placeholder 113:130 ratio reserves space before the image arrives. The listener
            // then swaps in the bitmap's own size, e.g. a 600×400 image gives 600:400.
            mAvatar.setRatio(113,130);

            ImageLoader.displayWithListener(pic, mAvatar, new ImageRequestListener<CloseableStaticBitmap>() {
                @Override
                public void onFinalImageSet(String id, @Nullable CloseableStaticBitmap imageInfo, @Nullable Animatable animatable) {
                    if (imageInfo != null) {
                        Bitmap bitmap = imageInfo.getUnderlyingBitmap();
                        if (bitmap != null) {
                            mAvatar.setRatio(bitmap.getWidth(), bitmap.getHeight());
                        }
                    }
                }
            });
        }
    }
}
