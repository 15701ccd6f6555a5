/*
 * Binds the ten views of the must-buy card to SuperFactoryMustBuyView's fields and clears them on
 * unbind. Each id is looked up under source and checked against the field's type before it is
 * assigned. unbind nulls all ten fields and the stored target, so a second call throws instead of
 * running again.
 */
package com.mia.miababy.module.superfactory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;

public class SuperFactoryMustBuyView_ViewBinding implements Unbinder {
    private SuperFactoryMustBuyView target;

    public SuperFactoryMustBuyView_ViewBinding(SuperFactoryMustBuyView target, View source) {
        this.target = target;

        target.mProductImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mProductImageView'", SimpleDraweeView.class);
        // sold_out_image must be an ImageView; a mismatch fails here and names the quoted field.
        target.mSoldOutTag = Utils.findRequiredViewAsType(source, R.id.sold_out_image, "field 'mSoldOutTag'", ImageView.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.must_buy_name, "field 'mProductName'", TextView.class);
        target.mProductYaohe = Utils.findRequiredViewAsType(source, R.id.must_buy_yaohe, "field 'mProductYaohe'", TextView.class);
        target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mTagLayout'", FlowLayout.class);
        target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.product_sale_price, "field 'mSalePrice'", TextView.class);
        target.mMarketPriceView = Utils.findRequiredViewAsType(source, R.id.mark_price_view, "field 'mMarketPriceView'", TextView.class);
        target.mCommissionView = Utils.findRequiredViewAsType(source, R.id.commission_proportion, "field 'mCommissionView'", TextView.class);
        // buy_btn is bound as a TextView, which setData enables or disables according to the
        // sold-out state.
        target.mBuyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'mBuyBtn'", TextView.class);
        // image_bg is fetched with findRequiredView and no type check, because the field is a
        // plain View that any view fits.
        target.mImageBg = Utils.findRequiredView(source, R.id.image_bg, "field 'mImageBg'");
    }

    @Override
    public final void unbind() {
        SuperFactoryMustBuyView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductImageView = null;
        target.mSoldOutTag = null;
        target.mProductName = null;
        target.mProductYaohe = null;
        target.mTagLayout = null;
        target.mSalePrice = null;
        target.mMarketPriceView = null;
        target.mCommissionView = null;
        target.mBuyBtn = null;
        target.mImageBg = null;
    }
}
