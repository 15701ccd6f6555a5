/*
 * Links ProPackageProductView's three package-private fields to views in its layout by id, and
 * unbind releases them again.
 */
package com.mia.miababy.module.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class ProPackageProductView_ViewBinding implements Unbinder {
    private ProPackageProductView target;

    /**
     * Each lookup is required, so a layout without product_image, growth_value or price fails here
     * instead of leaving a null field.
     */
    public ProPackageProductView_ViewBinding(ProPackageProductView target, View source) {
        this.target = target;
        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", SimpleDraweeView.class);
        target.mGrowthValue = Utils.findRequiredViewAsType(source, R.id.growth_value, "field 'mGrowthValue'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    }

    @Override
    public final void unbind() {
        ProPackageProductView target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mProductImage = null;
            target.mGrowthValue = null;
            target.mPrice = null;
        }
    }
}
