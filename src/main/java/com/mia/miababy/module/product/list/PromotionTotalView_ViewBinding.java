/*
 * ButterKnife binding for PromotionTotalView. The constructor looks up each of the five text views
 * by id in the source view and stores it in the matching package-private field of the target.
 * unbind clears those fields again. The binding holds on to the target until unbind, which may run
 * only once.
 */
package com.mia.miababy.module.product.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PromotionTotalView_ViewBinding implements Unbinder {
    private PromotionTotalView target;

    public PromotionTotalView_ViewBinding(PromotionTotalView target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is missing or the view is
        // not a TextView, so the layout must contain all five ids.
        target.mTotalLabel = Utils.findRequiredViewAsType(source, R.id.total_label, "field 'mTotalLabel'", TextView.class);
        target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'mTotalAmount'", TextView.class);
        target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
        target.mPromotionDesc = Utils.findRequiredViewAsType(source, R.id.promotion_desc, "field 'mPromotionDesc'", TextView.class);
        target.mGoCart = Utils.findRequiredViewAsType(source, R.id.go_cart, "field 'mGoCart'", TextView.class);
    }

    @Override
    public final void unbind() {
        PromotionTotalView target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTotalLabel = null;
        target.mTotalAmount = null;
        target.mDiscount = null;
        target.mPromotionDesc = null;
        target.mGoCart = null;
    }
}
