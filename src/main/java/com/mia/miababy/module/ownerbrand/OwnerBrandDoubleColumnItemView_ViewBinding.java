/*
 * Finds the two product cards, the two image cells and the divider of the double-column row by id
 * and stores each in the row's fields. A missing id or a type mismatch makes the constructor fail.
 * unbind may run once: it nulls the target and every field, and a second call throws
 * IllegalStateException.
 */
package com.mia.miababy.module.ownerbrand;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class OwnerBrandDoubleColumnItemView_ViewBinding implements Unbinder {
    private OwnerBrandDoubleColumnItemView target;

    public OwnerBrandDoubleColumnItemView_ViewBinding(OwnerBrandDoubleColumnItemView target, View source) {
        this.target = target;

        // The product cards are looked up as OwnerBrandDoubleColumnProductItemView, so the layout
        // must declare that class at these ids.
        target.mLeftProduct = Utils.findRequiredViewAsType(source, R.id.left_product, "field 'mLeftProduct'", OwnerBrandDoubleColumnProductItemView.class);
        target.mLeftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'mLeftImage'", SimpleDraweeView.class);
        target.mRightProduct = Utils.findRequiredViewAsType(source, R.id.right_product, "field 'mRightProduct'", OwnerBrandDoubleColumnProductItemView.class);
        target.mRightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'mRightImage'", SimpleDraweeView.class);
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    }

    @Override
    public final void unbind() {
        OwnerBrandDoubleColumnItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftProduct = null;
        target.mLeftImage = null;
        target.mRightProduct = null;
        target.mRightImage = null;
        target.mDivider = null;
    }
}
