/*
 * Wires a double-column product item view to its inflated layout. The constructor looks up each
 * child by resource id, checks its class and stores it in the matching field of the target. unbind
 * drops the target and nulls those same fields. Every lookup is required, so the constructor only
 * succeeds once the item's layout with all fourteen ids is already inflated into source.
 */
package com.mia.miababy.module.ownerbrand;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.module.product.list.ProductMarkView;

/**
 * Set only between construction and unbind; null afterwards marks the bindings as released.
 */
public class OwnerBrandDoubleColumnProductItemView_ViewBinding implements Unbinder {
  private OwnerBrandDoubleColumnProductItemView target;

  /**
   * Each findRequiredViewAsType call fails with an exception carrying the quoted field description
   * if the id is absent from source or the view is not of the given class. A layout lacking any
   * one of these ids therefore cannot be bound at all.
   */
  public OwnerBrandDoubleColumnProductItemView_ViewBinding(OwnerBrandDoubleColumnProductItemView target, View source) {
    this.target = target;

    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", SimpleDraweeView.class);
    target.mColorNum = Utils.findRequiredViewAsType(source, R.id.color_num, "field 'mColorNum'", TextView.class);
    target.mColorNumContainer = Utils.findRequiredViewAsType(source, R.id.color_num_container, "field 'mColorNumContainer'", LinearLayout.class);
    target.mMarks = Utils.findRequiredViewAsType(source, R.id.product_marks, "field 'mMarks'", ProductMarkView.class);
    target.mSoldOut = Utils.findRequiredViewAsType(source, R.id.product_sold_out, "field 'mSoldOut'", ImageView.class);
    target.mOpenSoon = Utils.findRequiredViewAsType(source, R.id.product_open_soon, "field 'mOpenSoon'", TextView.class);
    target.mDownTagTextView = Utils.findRequiredViewAsType(source, R.id.down_tag, "field 'mDownTagTextView'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", FrameLayout.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mPromotionLayout = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'mPromotionLayout'", FlowLayout.class);
    target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.product_sale_price, "field 'mSalePrice'", TextView.class);
    target.mCommission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'mCommission'", TextView.class);
    target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", LinearLayout.class);
    target.mDiscountText = Utils.findRequiredViewAsType(source, R.id.discount_text, "field 'mDiscountText'", TextView.class);
  }

  @Override
  public final void unbind() {
    OwnerBrandDoubleColumnProductItemView target = this.target;
    // A second unbind throws instead of doing nothing, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the work below goes through the local copy and
    // any later call hits the check above.
    this.target = null;

    target.mProductImage = null;
    target.mColorNum = null;
    target.mColorNumContainer = null;
    target.mMarks = null;
    target.mSoldOut = null;
    target.mOpenSoon = null;
    target.mDownTagTextView = null;
    target.imageContainer = null;
    target.mProductName = null;
    target.mPromotionLayout = null;
    target.mSalePrice = null;
    target.mCommission = null;
    target.priceContainer = null;
    target.mDiscountText = null;
  }
}
