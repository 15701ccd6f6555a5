/*
 * Connects BrandShopHotSaleProductView's widget fields to child views of its inflated layout, and
 * clears them again. The constructor looks up each view by id and assigns it to the matching
 * field. unbind nulls the same fields and allows only one call per binding.
 */
package com.mia.miababy.module.brandshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class BrandShopHotSaleProductView_ViewBinding implements Unbinder {
    private BrandShopHotSaleProductView target;

    /**
     * findRequiredViewAsType fails when an id is missing or the view has the wrong type. The
     * quoted field name is the text used in that failure's message.
     */
    public BrandShopHotSaleProductView_ViewBinding(BrandShopHotSaleProductView target, View source) {
        this.target = target;

        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", SimpleDraweeView.class);
        target.mMark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mMark'", SimpleDraweeView.class);
        target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'mImageContainer'", RelativeLayout.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
        target.mDescIcon = Utils.findRequiredViewAsType(source, R.id.desc_icon, "field 'mDescIcon'", ImageView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
        target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'mSalePrice'", TextView.class);
        target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'mMarketPrice'", TextView.class);
        target.mTotalSale = Utils.findRequiredViewAsType(source, R.id.total_sale, "field 'mTotalSale'", TextView.class);
        target.mBuyNow = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'mBuyNow'", TextView.class);
        // The gift field is typed as BrandShopGiftView, so bindProduct and applyColors can reach
        // its mProductImage, mProductName, mPrice and mMark directly.
        target.mGift = Utils.findRequiredViewAsType(source, R.id.gift, "field 'mGift'", BrandShopGiftView.class);
        target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
    }

    @Override
    public final void unbind() {
        // The target is copied to a local and the reference is cleared first, so any second unbind
        // finds null and throws instead of clearing fields twice.
        BrandShopHotSaleProductView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductImage = null;
        target.mMark = null;
        target.mImageContainer = null;
        target.mProductName = null;
        target.mDescIcon = null;
        target.mDesc = null;
        target.mSalePrice = null;
        target.mMarketPrice = null;
        target.mTotalSale = null;
        target.mBuyNow = null;
        target.mGift = null;
        target.mDiscount = null;
    }
}
