/*
 * Looks up the six view fields of SuperProductPriceView by id in a source view, and clears them on
 * unbind.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class SuperProductPriceView_ViewBinding implements Unbinder {
  private SuperProductPriceView target;

  public SuperProductPriceView_ViewBinding(SuperProductPriceView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is missing from the
    // layout or the view has a different class, so a layout change fails at bind time.
    target.mDiscountTextView = Utils.findRequiredViewAsType(source, R.id.discount_text_view, "field 'mDiscountTextView'", TextView.class);
    target.mDiscountPriceView = Utils.findRequiredViewAsType(source, R.id.discount_price_view, "field 'mDiscountPriceView'", TextView.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", LinearLayout.class);
    target.mSalePriceView = Utils.findRequiredViewAsType(source, R.id.sale_price_view, "field 'mSalePriceView'", TextView.class);
    target.mMarkImageView = Utils.findRequiredViewAsType(source, R.id.mark_image_view, "field 'mMarkImageView'", SimpleDraweeView.class);
    target.mPromotionIconView = Utils.findRequiredViewAsType(source, R.id.promotion_icon_view, "field 'mPromotionIconView'", TextView.class);
  }

  @Override
  public final void unbind() {
    SuperProductPriceView target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target holds no views from the unbound layout.
    target.mDiscountTextView = null;
    target.mDiscountPriceView = null;
    target.mDiscount = null;
    target.mSalePriceView = null;
    target.mMarkImageView = null;
    target.mPromotionIconView = null;
  }
}
