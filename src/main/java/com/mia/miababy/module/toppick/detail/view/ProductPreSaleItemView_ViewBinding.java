/*
 * Looks up the eight child views of a ProductPreSaleItemView by resource id in the given source
 * view and assigns them to its package-visible fields. On unbind it nulls those fields again, so
 * the item view no longer holds references into the view hierarchy.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class ProductPreSaleItemView_ViewBinding implements Unbinder {
  private ProductPreSaleItemView target;

  /**
   * Each lookup is required: it throws if the id is missing from source or the view is not of the
   * stated class, and the quoted field name goes into that error message.
   */
  public ProductPreSaleItemView_ViewBinding(ProductPreSaleItemView target, View source) {
    this.target = target;

    target.mDepositPriceView = Utils.findRequiredViewAsType(source, R.id.deposit_price_view, "field 'mDepositPriceView'", TextView.class);
    target.mDeductionPriceView = Utils.findRequiredViewAsType(source, R.id.deduction_price_view, "field 'mDeductionPriceView'", TextView.class);
    target.mPurchaseLimitView = Utils.findRequiredViewAsType(source, R.id.purchase_limit_view, "field 'mPurchaseLimitView'", TextView.class);
    target.mPreSaleContainer = Utils.findRequiredViewAsType(source, R.id.pre_sale_container, "field 'mPreSaleContainer'", LinearLayout.class);
    target.mPreSalePriceView = Utils.findRequiredViewAsType(source, R.id.pre_sale_price_view, "field 'mPreSalePriceView'", TextView.class);
    target.mMarkPriceView = Utils.findRequiredViewAsType(source, R.id.mark_price_view, "field 'mMarkPriceView'", DeleteLineTextView.class);
    target.mCommissionView = Utils.findRequiredViewAsType(source, R.id.commission, "field 'mCommissionView'", TextView.class);
    target.mTimeLineView = Utils.findRequiredViewAsType(source, R.id.pre_sale_time_line, "field 'mTimeLineView'", ProductPreSaleTimeView.class);
  }

  @Override
  public final void unbind() {
    ProductPreSaleItemView target = this.target;
    // A second unbind fails here, because target is cleared before the fields are, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDepositPriceView = null;
    target.mDeductionPriceView = null;
    target.mPurchaseLimitView = null;
    target.mPreSaleContainer = null;
    target.mPreSalePriceView = null;
    target.mMarkPriceView = null;
    target.mCommissionView = null;
    target.mTimeLineView = null;
  }
}
