/*
 * Links ProPackageView's title and two product-tile fields to views in its layout by id; unbind
 * releases them and can succeed only once.
 */
package com.mia.miababy.module.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class ProPackageView_ViewBinding implements Unbinder {
    private ProPackageView target;

    /**
     * The tiles are looked up as ProPackageProductView, so the left_product and right_product
     * views must be of that type or the lookup fails.
     */
    public ProPackageView_ViewBinding(ProPackageView target, View source) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mLeftProduct = Utils.findRequiredViewAsType(source, R.id.left_product, "field 'mLeftProduct'", ProPackageProductView.class);
        target.mRightProduct = Utils.findRequiredViewAsType(source, R.id.right_product, "field 'mRightProduct'", ProPackageProductView.class);
    }

    @Override
    public final void unbind() {
        ProPackageView target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTitle = null;
            target.mLeftProduct = null;
            target.mRightProduct = null;
        }
    }
}
