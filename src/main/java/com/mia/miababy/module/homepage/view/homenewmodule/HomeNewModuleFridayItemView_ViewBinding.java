/*
 * Wires the nine view fields of the Friday item view to children of the inflated layout by
 * resource id, and clears them again on unbind. The constructor runs once per bound view, reached
 * through ButterKnife.bind in that view's constructor. Each lookup fails with the quoted field
 * description if the id is absent or the view has the wrong type. unbind may be called only once;
 * a second call throws because the target reference is already cleared.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class HomeNewModuleFridayItemView_ViewBinding implements Unbinder {

    /**
     * Held from construction until unbind; null marks the bindings as cleared.
     */
    private HomeNewModuleFridayItemView target;

    public HomeNewModuleFridayItemView_ViewBinding(HomeNewModuleFridayItemView target, View source) {
        this.target = target;

        // The image and brand containers are bound as plain View, since bindData only changes
        // their layout params and visibility.
        target.mImageContainer = Utils.findRequiredView(source, R.id.product_image_container, "field 'mImageContainer'");
        target.mProductImageView = Utils.findRequiredViewAsType(source, R.id.product_image_view, "field 'mProductImageView'", SimpleDraweeView.class);
        target.mBrandImageContainer = Utils.findRequiredView(source, R.id.brand_container, "field 'mBrandImageContainer'");
        target.mBrandImageView = Utils.findRequiredViewAsType(source, R.id.brand_image_view, "field 'mBrandImageView'", SimpleDraweeView.class);
        target.mPromotionTextView = Utils.findRequiredViewAsType(source, R.id.promotion_text_view, "field 'mPromotionTextView'", TextView.class);
        target.mSalePriceView = Utils.findRequiredViewAsType(source, R.id.product_sale_price, "field 'mSalePriceView'", TextView.class);
        target.mMarkPriceView = Utils.findRequiredViewAsType(source, R.id.mark_price_view, "field 'mMarkPriceView'", DeleteLineTextView.class);
        target.mCommissionTextView = Utils.findRequiredViewAsType(source, R.id.commission_text_view, "field 'mCommissionTextView'", TextView.class);
        target.mProductSalePriceContainer = Utils.findRequiredViewAsType(source, R.id.product_sale_price_container, "field 'mProductSalePriceContainer'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        HomeNewModuleFridayItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so a repeated unbind fails at the
        // check above.
        this.target = null;

        target.mImageContainer = null;
        target.mProductImageView = null;
        target.mBrandImageContainer = null;
        target.mBrandImageView = null;
        target.mPromotionTextView = null;
        target.mSalePriceView = null;
        target.mMarkPriceView = null;
        target.mCommissionTextView = null;
        target.mProductSalePriceContainer = null;
    }
}
