/*
 * ButterKnife binding for the preheat banner. The constructor, reached through ButterKnife.bind in
 * that view, looks up each required child in the source view and stores it in the matching field.
 * unbind clears those fields once. The id-to-field pairs here must match the layout the banner
 * inflates.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;
import com.mia.miababy.module.secondkill.customview.CountdownView;

public class ProductBigImagePreheatView_ViewBinding implements Unbinder {
    private ProductBigImagePreheatView target;

    public ProductBigImagePreheatView_ViewBinding(ProductBigImagePreheatView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or has a different type, naming the
        // field from the description string.
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.preheat_price_view, "field 'mPriceView'", TextView.class);
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.preheat_countdown_view, "field 'mCountdownView'", CountdownView.class);
        target.mCountdownContainer = Utils.findRequiredViewAsType(source, R.id.preheat_countdown_container, "field 'mCountdownContainer'", LinearLayout.class);
        target.mPromotionView = Utils.findRequiredViewAsType(source, R.id.preheat_promotion_view, "field 'mPromotionView'", TextView.class);
        target.mBgImageView = Utils.findRequiredViewAsType(source, R.id.preheat_bg_image, "field 'mBgImageView'", ImageView.class);
        target.mBgImageFilletView = Utils.findRequiredViewAsType(source, R.id.preheat_bg_image_fillet, "field 'mBgImageFilletView'", FrameLayout.class);
    }

    @Override
    public final void unbind() {
        ProductBigImagePreheatView target = this.target;
        // A second unbind throws, because the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are nulled, the banner's detach handling skips stopping the countdown through
        // its null check.
        target.mPriceView = null;
        target.mCountdownView = null;
        target.mCountdownContainer = null;
        target.mPromotionView = null;
        target.mBgImageView = null;
        target.mBgImageFilletView = null;
    }
}
