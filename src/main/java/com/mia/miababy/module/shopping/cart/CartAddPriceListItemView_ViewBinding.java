/*
 * Connects CartAddPriceListItemView's six view fields to the views in its inflated layout, and
 * clears them again on unbind. ButterKnife.bind(this) in the view finds this class by its name.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class CartAddPriceListItemView_ViewBinding implements Unbinder {
    private CartAddPriceListItemView target;

    /**
     * findRequiredViewAsType throws IllegalStateException naming the field when an id is missing
     * or the view has another type, so the layout ids and the field types must change together.
     */
    public CartAddPriceListItemView_ViewBinding(CartAddPriceListItemView target, View source) {
        this.target = target;

        target.mProductIconn = Utils.findRequiredViewAsType(source, R.id.image, "field 'mProductIconn'", SimpleDraweeView.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mProductName'", TextView.class);
        target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'mMarketPrice'", TextView.class);
        target.mChangePrice = Utils.findRequiredViewAsType(source, R.id.change_price, "field 'mChangePrice'", TextView.class);
        target.mAddCart = Utils.findRequiredViewAsType(source, R.id.add_cart_btn, "field 'mAddCart'", ImageView.class);
        target.mSellOutImage = Utils.findRequiredViewAsType(source, R.id.sell_out_image, "field 'mSellOutImage'", ImageView.class);
    }

    @Override
    public final void unbind() {
        CartAddPriceListItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mProductIconn = null;
        target.mProductName = null;
        target.mMarketPrice = null;
        target.mChangePrice = null;
        target.mAddCart = null;
        target.mSellOutImage = null;
    }
}
