/*
 * Looks up the five child views of SuperFactoryReduceProductView by ID, assigns them to its
 * package-private fields, and nulls them on unbind. The source is the view itself, so the inflated
 * item layout must hold every listed ID with a matching type, or construction throws.
 */
package com.mia.miababy.module.superfactory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class SuperFactoryReduceProductView_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a repeated unbind is detected.
     */
    private SuperFactoryReduceProductView target;

    public SuperFactoryReduceProductView_ViewBinding(SuperFactoryReduceProductView target, View source) {
        this.target = target;

        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mProductImage'", SimpleDraweeView.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mProductName'", TextView.class);
        target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'mSalePrice'", TextView.class);
        target.mMarketPriceView = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mMarketPriceView'", DeleteLineTextView.class);
        target.mCommissionView = Utils.findRequiredViewAsType(source, R.id.commission_proportion, "field 'mCommissionView'", TextView.class);
    }

    @Override
    public final void unbind() {
        SuperFactoryReduceProductView target = this.target;
        // Bindings can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductImage = null;
        target.mProductName = null;
        target.mSalePrice = null;
        target.mMarketPriceView = null;
        target.mCommissionView = null;
    }
}
