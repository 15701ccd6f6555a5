/*
 * One page of the big image slider: a square image with a preheat banner pinned to its bottom
 * edge. bindItem loads the image resized to a screen-width square, then shows or hides the banner
 * depending on whether preheat info is present.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYPreheatInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.uiwidget.SquareImageView;

public class ProductBigImageSubItemView extends FrameLayout {

    private SquareImageView imageView;
    private ProductBigImagePreheatView preheatView;

    public ProductBigImageSubItemView(Context context) {
        this(context, null);
    }

    public ProductBigImageSubItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductBigImageSubItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        imageView = new SquareImageView(context);
        // The placeholder is shown until the image loads.
        imageView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
        addView(imageView);

        preheatView = new ProductBigImagePreheatView(context);

        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The banner starts hidden, aligned to the bottom, full width and sized to its content in
        // height.
        params.gravity = Gravity.BOTTOM;
        preheatView.setVisibility(GONE);
        addView(preheatView, params);
    }

    public final void bindItem(String image, MYPreheatInfo info, ThemeStyle config) {
        ImageHelper.displayResized(image, imageView, UiUtils.getScreenWidth(), UiUtils.getScreenWidth());

        // Hiding the banner on null keeps a reused page from showing the previous item's banner.
        if(info == null) {
            preheatView.setVisibility(GONE);
        } else {
            preheatView.setVisibility(VISIBLE);
            // config may be null, in which case the banner keeps its earlier styling.
            preheatView.bindPreheat(info, config);
        }
    }
}
