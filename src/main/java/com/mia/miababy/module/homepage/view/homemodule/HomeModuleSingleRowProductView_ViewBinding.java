/*
 * Generated ButterKnife binding that wires the nine view fields of HomeModuleSingleRowProductView.
 * The constructor looks up each view by id inside the given root view and assigns it straight into
 * the target's fields, which is why those fields cannot be private. unbind clears the fields and
 * its own target reference, so a second call throws.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;

public class HomeModuleSingleRowProductView_ViewBinding implements Unbinder {
    private HomeModuleSingleRowProductView target;

    public HomeModuleSingleRowProductView_ViewBinding(HomeModuleSingleRowProductView homeModuleSingleRowProductView, View view) {
        this.target = homeModuleSingleRowProductView;
        // findRequiredViewAsType throws when the id is absent or the view has a different type;
        // the quoted field name is used in that error message.
        homeModuleSingleRowProductView.mProductImageView = Utils.findRequiredViewAsType(view, R.id.product_image_view, "field 'mProductImageView'", SimpleDraweeView.class);
        homeModuleSingleRowProductView.mProductNameView = Utils.findRequiredViewAsType(view, R.id.product_name, "field 'mProductNameView'", TextView.class);
        homeModuleSingleRowProductView.mProductDescView = Utils.findRequiredViewAsType(view, R.id.product_desc, "field 'mProductDescView'", TextView.class);
        homeModuleSingleRowProductView.mPromotionLayout = Utils.findRequiredViewAsType(view, R.id.promotion_layout, "field 'mPromotionLayout'", FlowLayout.class);
        homeModuleSingleRowProductView.mProductPriceView = Utils.findRequiredViewAsType(view, R.id.product_price, "field 'mProductPriceView'", TextView.class);
        homeModuleSingleRowProductView.mProductMarketPriceView = Utils.findRequiredViewAsType(view, R.id.product_market_price, "field 'mProductMarketPriceView'", TextView.class);
        homeModuleSingleRowProductView.mCommissionProportionView = Utils.findRequiredViewAsType(view, R.id.commission_proportion, "field 'mCommissionProportionView'", TextView.class);
        homeModuleSingleRowProductView.mOriginalSalePrice = Utils.findRequiredViewAsType(view, R.id.original_sale_price, "field 'mOriginalSalePrice'", TextView.class);
        homeModuleSingleRowProductView.mDiscountTextView = Utils.findRequiredViewAsType(view, R.id.discount_text, "field 'mDiscountTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        HomeModuleSingleRowProductView homeModuleSingleRowProductView = this.target;
        if (homeModuleSingleRowProductView != null) {
            // Clearing target first is what makes a second unbind reach the throw below instead of
            // clearing the fields again.
            this.target = null;
            homeModuleSingleRowProductView.mProductImageView = null;
            homeModuleSingleRowProductView.mProductNameView = null;
            homeModuleSingleRowProductView.mProductDescView = null;
            homeModuleSingleRowProductView.mPromotionLayout = null;
            homeModuleSingleRowProductView.mProductPriceView = null;
            homeModuleSingleRowProductView.mProductMarketPriceView = null;
            homeModuleSingleRowProductView.mCommissionProportionView = null;
            homeModuleSingleRowProductView.mOriginalSalePrice = null;
            homeModuleSingleRowProductView.mDiscountTextView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
