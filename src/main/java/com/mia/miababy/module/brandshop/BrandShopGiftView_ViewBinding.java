/*
 * Binds BrandShopGiftView's four fields to gift_image, gift_mark, gift_name and gift_price in the
 * inflated layout, and unbind nulls them. Field names differ from the ids, with mProductImage for
 * gift_image and so on, so renaming either side means updating the matching line here. A missing
 * id or wrong view class makes findRequiredViewAsType throw, and a second unbind throws
 * IllegalStateException.
 */
package com.mia.miababy.module.brandshop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class BrandShopGiftView_ViewBinding implements Unbinder {
    private BrandShopGiftView target;

    public BrandShopGiftView_ViewBinding(BrandShopGiftView target, View source) {
        this.target = target;

        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.gift_image, "field 'mProductImage'", SimpleDraweeView.class);
        target.mMark = Utils.findRequiredViewAsType(source, R.id.gift_mark, "field 'mMark'", TextView.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'mProductName'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.gift_price, "field 'mPrice'", TextView.class);
    }

    @Override
    public final void unbind() {
        BrandShopGiftView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductImage = null;
        target.mMark = null;
        target.mProductName = null;
        target.mPrice = null;
    }
}
