/*
 * Fills the product tile's eight view fields by id from the given source view and nulls them all
 * on unbind. Each lookup also casts to the expected type, so a layout whose ids point at other
 * view types fails at bind time rather than later in bindProduct.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class HomeNewModuleDiscountItemView_ViewBinding implements Unbinder {
    private HomeNewModuleDiscountItemView target;

    public HomeNewModuleDiscountItemView_ViewBinding(HomeNewModuleDiscountItemView target, View source) {
        this.target = target;

        target.mProductImageView = Utils.findRequiredViewAsType(source, R.id.product_image_view, "field 'mProductImageView'", SimpleDraweeView.class);
        // The brand container is looked up as a plain View because the tile only changes its
        // visibility.
        target.mBrandContainer = Utils.findRequiredView(source, R.id.brand_container, "field 'mBrandContainer'");
        target.mBrandImageView = Utils.findRequiredViewAsType(source, R.id.brand_image_view, "field 'mBrandImageView'", SimpleDraweeView.class);
        target.mPromotionTextView = Utils.findRequiredViewAsType(source, R.id.promotion_text_view, "field 'mPromotionTextView'", TextView.class);
        target.mSalePriceView = Utils.findRequiredViewAsType(source, R.id.product_sale_price, "field 'mSalePriceView'", TextView.class);
        // The market price must be a DeleteLineTextView in the layout, not just any TextView.
        target.mMarkPriceView = Utils.findRequiredViewAsType(source, R.id.mark_price_view, "field 'mMarkPriceView'", DeleteLineTextView.class);
        target.mCommissionTextView = Utils.findRequiredViewAsType(source, R.id.commission_text_view, "field 'mCommissionTextView'", TextView.class);
        target.mProductSalePriceContainer = Utils.findRequiredViewAsType(source, R.id.product_sale_price_container, "field 'mProductSalePriceContainer'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        HomeNewModuleDiscountItemView target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, a later bindProduct call on this tile would fail on the missing
        // views.
        target.mProductImageView = null;
        target.mBrandContainer = null;
        target.mBrandImageView = null;
        target.mPromotionTextView = null;
        target.mSalePriceView = null;
        target.mMarkPriceView = null;
        target.mCommissionTextView = null;
        target.mProductSalePriceContainer = null;
    }
}
