/*
 * Looks up the child views of SuperFactoryRecommandView by ID, stores them in its package-private
 * fields, and clears them again later. ButterKnife.bind(this) in the view's constructor builds
 * this object with the view as both target and source. Each lookup throws if its ID is absent or
 * holds a view of another type, so the layout inflated before binding must contain all seven IDs
 * with matching types. unbind nulls every field and may be called only once.
 */
package com.mia.miababy.module.superfactory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.DeleteLineTextView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.uiwidget.SquareImageView;

public class SuperFactoryRecommandView_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as cleared.
     */
    private SuperFactoryRecommandView target;

    public SuperFactoryRecommandView_ViewBinding(SuperFactoryRecommandView target, View source) {
        this.target = target;

        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", SquareImageView.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
        target.mSubProductName = Utils.findRequiredViewAsType(source, R.id.sub_name, "field 'mSubProductName'", TextView.class);
        target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.product_sale_price, "field 'mSalePrice'", TextView.class);
        target.mOrigalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mOrigalPrice'", DeleteLineTextView.class);
        target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.business_mode_promotion_layout, "field 'mTagLayout'", FlowLayout.class);
        target.mCommissionView = Utils.findRequiredViewAsType(source, R.id.commission_proportion, "field 'mCommissionView'", TextView.class);
    }

    @Override
    public final void unbind() {
        SuperFactoryRecommandView target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once this runs, the view must not be used, since every field that setData and setLabels
        // read is null from here on.
        target.mProductImage = null;
        target.mProductName = null;
        target.mSubProductName = null;
        target.mSalePrice = null;
        target.mOrigalPrice = null;
        target.mTagLayout = null;
        target.mCommissionView = null;
    }
}
