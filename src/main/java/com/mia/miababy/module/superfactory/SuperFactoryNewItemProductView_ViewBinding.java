/*
 * Binds six views of the new-item card to SuperFactoryNewItemProductView's fields and clears them
 * again. The constructor resolves each id under source with a type check and assigns the field.
 * unbind nulls the fields and the stored target, so only the first call succeeds and a repeat
 * throws.
 */
package com.mia.miababy.module.superfactory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;

public class SuperFactoryNewItemProductView_ViewBinding implements Unbinder {
    private SuperFactoryNewItemProductView target;

    public SuperFactoryNewItemProductView_ViewBinding(SuperFactoryNewItemProductView target, View source) {
        this.target = target;

        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mProductImage'", SimpleDraweeView.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mProductName'", TextView.class);
        target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'mSalePrice'", TextView.class);
        // original_price must be a DeleteLineTextView to match the field's type; a mismatch fails
        // the lookup and names the quoted field.
        target.mOrigalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mOrigalPrice'", DeleteLineTextView.class);
        target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mTagLayout'", FlowLayout.class);
        target.mBuyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'mBuyBtn'", TextView.class);
    }

    @Override
    public final void unbind() {
        SuperFactoryNewItemProductView target = this.target;
        // A repeat unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductImage = null;
        target.mProductName = null;
        target.mSalePrice = null;
        target.mOrigalPrice = null;
        target.mTagLayout = null;
        target.mBuyBtn = null;
    }
}
