/*
 * Connects the thirteen view fields of OwnerBrandOutletProductItemView to views of its inflated
 * item layout by id, and unbind releases them again. Each typed lookup both finds the view and
 * checks its class. The quoted field name passed along names the field in the error raised when a
 * view is absent or of another type. The layout ids and field types here must therefore stay in
 * step with the item layout.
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

public class OwnerBrandOutletProductItemView_ViewBinding implements Unbinder {
  private OwnerBrandOutletProductItemView target;

  public OwnerBrandOutletProductItemView_ViewBinding(OwnerBrandOutletProductItemView target,
      View source) {
    // The target is kept so that unbind can later clear the same instance.
    this.target = target;

    // The item view uses several of these fields without null checks, such as mSalePrice in
    // setMainColor, so a failed lookup has to surface here rather than later.
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", SimpleDraweeView.class);
    target.mColorNum = Utils.findRequiredViewAsType(source, R.id.color_num, "field 'mColorNum'", TextView.class);
    target.mColorNumContainer = Utils.findRequiredViewAsType(source, R.id.color_num_container, "field 'mColorNumContainer'", LinearLayout.class);
    target.mMarks = Utils.findRequiredViewAsType(source, R.id.product_marks, "field 'mMarks'", ProductMarkView.class);
    target.mSoldOut = Utils.findRequiredViewAsType(source, R.id.product_sold_out, "field 'mSoldOut'", ImageView.class);
    target.mOpenSoon = Utils.findRequiredViewAsType(source, R.id.product_open_soon, "field 'mOpenSoon'", TextView.class);
    target.mDownTagTextView = Utils.findRequiredViewAsType(source, R.id.down_tag, "field 'mDownTagTextView'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", FrameLayout.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    // Must be a FlowLayout, because the item constructor calls setMaxLines and
    // setHorizontalSpacing on it right after binding.
    target.mPromotionLayout = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'mPromotionLayout'", FlowLayout.class);
    target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.product_sale_price, "field 'mSalePrice'", TextView.class);
    target.mCommission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'mCommission'", TextView.class);
    target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    OwnerBrandOutletProductItemView target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the item view's references to its children; calling bindProduct
    // after this would hit a null field.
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
  }
}
