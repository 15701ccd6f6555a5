/*
 * Binds the fourteen views of a ProductPriceSuperFactoryView into its fields by resource id,
 * covering both the discount and normal price layouts. It releases them again on unbind.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class ProductPriceSuperFactoryView_ViewBinding implements Unbinder {
  private ProductPriceSuperFactoryView target;

  public ProductPriceSuperFactoryView_ViewBinding(ProductPriceSuperFactoryView target,
      View source) {
    // Lookups run in declaration order. The first missing id or mismatched class throws, and the
    // field name string identifies which one failed.
    this.target = target;

    // The price container and both layout containers are plain View fields, so they use
    // findRequiredView without a class check.
    target.mPriceContainerView = Utils.findRequiredView(source, R.id.price_container, "field 'mPriceContainerView'");
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", TextView.class);
    target.mMarkPriceView = Utils.findRequiredViewAsType(source, R.id.mark_price_view, "field 'mMarkPriceView'", DeleteLineTextView.class);
    target.mCommissionTextView = Utils.findRequiredViewAsType(source, R.id.commission_text_view, "field 'mCommissionTextView'", TextView.class);
    target.mPromotionIconView = Utils.findRequiredViewAsType(source, R.id.promotion_icon_view, "field 'mPromotionIconView'", TextView.class);
    target.mChooseIconView = Utils.findRequiredViewAsType(source, R.id.choose_icon_view, "field 'mChooseIconView'", TextView.class);
    // The view with id normal_icon_view is assigned to the field mNarmalIconView, which the price
    // view uses as the brand icon background.
    target.mNarmalIconView = Utils.findRequiredViewAsType(source, R.id.normal_icon_view, "field 'mNarmalIconView'", ImageView.class);
    // The views of both containers are bound together, even though only one container is visible
    // at a time, so the layout must contain all fourteen ids.
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'mIconView'", SimpleDraweeView.class);
    target.mDiscountTextView = Utils.findRequiredViewAsType(source, R.id.discount_text_view, "field 'mDiscountTextView'", TextView.class);
    target.mDiscountPriceView = Utils.findRequiredViewAsType(source, R.id.discount_price_view, "field 'mDiscountPriceView'", TextView.class);
    target.mSalePriceView = Utils.findRequiredViewAsType(source, R.id.sale_price_view, "field 'mSalePriceView'", TextView.class);
    target.mDiscountContainer = Utils.findRequiredView(source, R.id.discount_container, "field 'mDiscountContainer'");
    target.mNormalContainer = Utils.findRequiredView(source, R.id.normal_container, "field 'mNormalContainer'");
    target.mDiscountPromotionView = Utils.findRequiredViewAsType(source, R.id.discount_promotion_view, "field 'mDiscountPromotionView'", TextView.class);
  }

  @Override
  public final void unbind() {
    ProductPriceSuperFactoryView target = this.target;
    // Unbinding a second time throws, because target is cleared before the fields and each
    // instance can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceContainerView = null;
    target.mPriceView = null;
    target.mMarkPriceView = null;
    target.mCommissionTextView = null;
    target.mPromotionIconView = null;
    target.mChooseIconView = null;
    target.mNarmalIconView = null;
    target.mIconView = null;
    target.mDiscountTextView = null;
    target.mDiscountPriceView = null;
    target.mSalePriceView = null;
    target.mDiscountContainer = null;
    target.mNormalContainer = null;
    target.mDiscountPromotionView = null;
  }
}
