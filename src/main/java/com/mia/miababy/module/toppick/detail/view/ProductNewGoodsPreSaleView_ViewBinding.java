/*
 * Binds ProductNewGoodsPreSaleView's view fields to the views below a source root by id and clears
 * them on unbind. Each required lookup throws, naming the field, when its id is missing or the
 * view is not of the expected class. unbind may run only once and throws on a repeat.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;
import com.mia.miababy.module.secondkill.customview.CountdownView;

public class ProductNewGoodsPreSaleView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private ProductNewGoodsPreSaleView target;

  public ProductNewGoodsPreSaleView_ViewBinding(ProductNewGoodsPreSaleView target, View source) {
    this.target = target;

    // The background must be a RelativeLayout, although the owner only sets its background color.
    target.mContentBgView = Utils.findRequiredViewAsType(source, R.id.content_bg_view, "field 'mContentBgView'", RelativeLayout.class);
    target.mDiscountTextView = Utils.findRequiredViewAsType(source, R.id.discount_text_view, "field 'mDiscountTextView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", TextView.class);
    target.mMarkPriceView = Utils.findRequiredViewAsType(source, R.id.mark_price_view, "field 'mMarkPriceView'", TextView.class);
    target.mCommissionView = Utils.findRequiredViewAsType(source, R.id.commission_view, "field 'mCommissionView'", TextView.class);
    target.mMarkIconView = Utils.findRequiredViewAsType(source, R.id.mark_icon_view, "field 'mMarkIconView'", TextView.class);
    target.mCountDownTipView = Utils.findRequiredViewAsType(source, R.id.count_down_tip, "field 'mCountDownTipView'", TextView.class);
    // Must be a CountdownView, as the owner calls start, stop and setTimeTextColor on it.
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'mCountDownView'", CountdownView.class);
    target.mCountDownTextView = Utils.findRequiredViewAsType(source, R.id.count_down_text_view, "field 'mCountDownTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    ProductNewGoodsPreSaleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared first, so the binding stops referencing the view before the fields are reset.
    this.target = null;

    target.mContentBgView = null;
    target.mDiscountTextView = null;
    target.mPriceView = null;
    target.mMarkPriceView = null;
    target.mCommissionView = null;
    target.mMarkIconView = null;
    target.mCountDownTipView = null;
    target.mCountDownView = null;
    target.mCountDownTextView = null;
  }
}
