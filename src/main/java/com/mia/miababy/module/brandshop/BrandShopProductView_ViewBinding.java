/*
 * Connects BrandShopProductView's widget fields to child views of its inflated layout, and clears
 * them again. The fields are assigned during the view's constructor and must stay bound while
 * bindProduct or applyColors run.
 */
package com.mia.miababy.module.brandshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class BrandShopProductView_ViewBinding implements Unbinder {
    private BrandShopProductView target;

    /**
     * Every lookup is required and type-checked. The sold-out badge is the ImageView with id
     * product_sold_out.
     */
    public BrandShopProductView_ViewBinding(BrandShopProductView target, View source) {
        this.target = target;

        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", SimpleDraweeView.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
        target.mPromotion = Utils.findRequiredViewAsType(source, R.id.promotion, "field 'mPromotion'", TextView.class);
        target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'mSalePrice'", TextView.class);
        target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'mMarketPrice'", TextView.class);
        target.mSoldOut = Utils.findRequiredViewAsType(source, R.id.product_sold_out, "field 'mSoldOut'", ImageView.class);
        target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
    }

    @Override
    public final void unbind() {
        // The reference is cleared first so that unbind can succeed only once. The fields become
        // null afterwards.
        BrandShopProductView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductImage = null;
        target.mProductName = null;
        target.mPromotion = null;
        target.mSalePrice = null;
        target.mMarketPrice = null;
        target.mSoldOut = null;
        target.mDiscount = null;
    }
}
