/*
 * Binds the ten views of a ProductPriceBrandSaleView from the source hierarchy into its fields by
 * resource id. It clears them again on unbind, so the view stops holding them.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class ProductPriceBrandSaleView_ViewBinding implements Unbinder {
  private ProductPriceBrandSaleView target;

  /**
   * Every id is required: a missing id or a view of the wrong class throws, and the message names
   * the field.
   */
  public ProductPriceBrandSaleView_ViewBinding(ProductPriceBrandSaleView target, View source) {
    this.target = target;

    // The price container and the commission layout are plain View fields, so they use
    // findRequiredView with no class check.
    target.mPriceContainerView = Utils.findRequiredView(source, R.id.price_container, "field 'mPriceContainerView'");
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", TextView.class);
    target.mMarkPriceView = Utils.findRequiredViewAsType(source, R.id.mark_price_view, "field 'mMarkPriceView'", DeleteLineTextView.class);
    target.mCommissionLayout = Utils.findRequiredView(source, R.id.commission_layout, "field 'mCommissionLayout'");
    target.mCommissionTextView = Utils.findRequiredViewAsType(source, R.id.commission_text_view, "field 'mCommissionTextView'", TextView.class);
    target.mPromotionIconView = Utils.findRequiredViewAsType(source, R.id.promotion_icon_view, "field 'mPromotionIconView'", TextView.class);
    target.mChooseIconView = Utils.findRequiredViewAsType(source, R.id.choose_icon_view, "field 'mChooseIconView'", TextView.class);
    target.mDiscountTextView = Utils.findRequiredViewAsType(source, R.id.discount_text_view, "field 'mDiscountTextView'", TextView.class);
    target.mSalePriceView = Utils.findRequiredViewAsType(source, R.id.sale_price_view, "field 'mSalePriceView'", TextView.class);
    // The level icon is a SimpleDraweeView, into which the price view loads the discount level
    // image through ImageHelper.
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'mIconView'", SimpleDraweeView.class);
  }

  @Override
  public final void unbind() {
    ProductPriceBrandSaleView target = this.target;
    // Unbinding twice throws, because target is nulled first and any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceContainerView = null;
    target.mPriceView = null;
    target.mMarkPriceView = null;
    target.mCommissionLayout = null;
    target.mCommissionTextView = null;
    target.mPromotionIconView = null;
    target.mChooseIconView = null;
    target.mDiscountTextView = null;
    target.mSalePriceView = null;
    target.mIconView = null;
  }
}
