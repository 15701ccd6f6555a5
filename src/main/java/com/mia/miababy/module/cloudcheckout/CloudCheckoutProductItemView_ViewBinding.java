/*
 * Connects the product row's nine view fields to views in its inflated layout by id, and
 * disconnects them again. The constructor runs when the row binds itself, and unbind may be called
 * only once.
 */
package com.mia.miababy.module.cloudcheckout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class CloudCheckoutProductItemView_ViewBinding implements Unbinder {
    private CloudCheckoutProductItemView target;

    public CloudCheckoutProductItemView_ViewBinding(CloudCheckoutProductItemView target, View source) {
        this.target = target;

        // Each lookup throws at bind time if the id is missing or the view has a different type,
        // naming the field in the message, so a layout change fails at once rather than as a later
        // null field.
        target.mProductIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mProductIcon'", SimpleDraweeView.class);
        target.mProductNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mProductNameView'", TextView.class);
        target.mSpecBtn = Utils.findRequiredViewAsType(source, R.id.spec_btn, "field 'mSpecBtn'", TextView.class);
        target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'mSalePrice'", TextView.class);
        target.mCountView = Utils.findRequiredViewAsType(source, R.id.sale_count, "field 'mCountView'", TextView.class);
        target.mTotalLabelView = Utils.findRequiredViewAsType(source, R.id.total_count_label, "field 'mTotalLabelView'", TextView.class);
        target.mTotalValueView = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalValueView'", TextView.class);
        target.mTotalValueLableView = Utils.findRequiredViewAsType(source, R.id.total_price_label, "field 'mTotalValueLableView'", TextView.class);
        target.mGiftTagView = Utils.findRequiredViewAsType(source, R.id.gift_tag, "field 'mGiftTagView'", TextView.class);
    }

    @Override
    public final void unbind() {
        CloudCheckoutProductItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the check above and throw.
        this.target = null;

        // Nulling every field drops the row's references to its child views.
        target.mProductIcon = null;
        target.mProductNameView = null;
        target.mSpecBtn = null;
        target.mSalePrice = null;
        target.mCountView = null;
        target.mTotalLabelView = null;
        target.mTotalValueView = null;
        target.mTotalValueLableView = null;
        target.mGiftTagView = null;
    }
}
