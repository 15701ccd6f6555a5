/*
 * Connects BrandShopPackageProductView's widget fields to child views of its inflated layout, and
 * clears them again. The constructor runs during ButterKnife.bind in the view's constructor, so
 * the fields are set before any outside code fills them.
 */
package com.mia.miababy.module.brandshop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class BrandShopPackageProductView_ViewBinding implements Unbinder {
    private BrandShopPackageProductView target;

    /**
     * Each field is looked up by id and checked against its declared type. A missing or mistyped
     * view fails with an error naming the field.
     */
    public BrandShopPackageProductView_ViewBinding(BrandShopPackageProductView target, View source) {
        this.target = target;

        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", SimpleDraweeView.class);
        target.mGrowthValue = Utils.findRequiredViewAsType(source, R.id.growth_value, "field 'mGrowthValue'", TextView.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
        target.mPromotion = Utils.findRequiredViewAsType(source, R.id.promotion, "field 'mPromotion'", TextView.class);
        target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'mSalePrice'", TextView.class);
        target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'mMarketPrice'", TextView.class);
        // mGrowthContainer is bound as a LinearLayout, which fits a container that holds the
        // growth value text.
        target.mGrowthContainer = Utils.findRequiredViewAsType(source, R.id.growth_container, "field 'mGrowthContainer'", LinearLayout.class);
        target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
    }

    @Override
    public final void unbind() {
        // The target is taken into a local and cleared before the fields are nulled. A second
        // unbind therefore throws IllegalStateException.
        BrandShopPackageProductView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductImage = null;
        target.mGrowthValue = null;
        target.mProductName = null;
        target.mPromotion = null;
        target.mSalePrice = null;
        target.mMarketPrice = null;
        target.mGrowthContainer = null;
        target.mDiscount = null;
    }
}
