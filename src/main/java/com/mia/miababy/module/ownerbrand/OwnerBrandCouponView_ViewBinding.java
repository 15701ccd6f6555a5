/*
 * Finds the coupon view's image and divider by id in the inflated layout and stores them in its
 * fields. unbind clears them again, and a second call throws IllegalStateException.
 */
package com.mia.miababy.module.ownerbrand;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class OwnerBrandCouponView_ViewBinding implements Unbinder {
    private OwnerBrandCouponView target;

    public OwnerBrandCouponView_ViewBinding(OwnerBrandCouponView target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", SimpleDraweeView.class);
        // The divider is kept as a plain View, so only its presence is required.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    }

    @Override
    public final void unbind() {
        OwnerBrandCouponView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mDivider = null;
    }
}
