/*
 * Looks up each view field of SuningProductInfoView by id in the given source view, and clears
 * them again on unbind.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class SuningProductInfoView_ViewBinding implements Unbinder {
  private SuningProductInfoView target;

  public SuningProductInfoView_ViewBinding(SuningProductInfoView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // or the view is not of the given class.
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.product_price_view, "field 'mPriceView'", TextView.class);
    target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.product_market_price, "field 'mMarketPrice'", DeleteLineTextView.class);
    target.mCommissionTextView = Utils.findRequiredViewAsType(source, R.id.commission_text_view, "field 'mCommissionTextView'", TextView.class);
    target.mLimitTextView = Utils.findRequiredViewAsType(source, R.id.limit_text_view, "field 'mLimitTextView'", TextView.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'mCountdownView'", TextView.class);
  }

  @Override
  public final void unbind() {
    SuningProductInfoView target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references from the target.
    target.mPriceView = null;
    target.mMarketPrice = null;
    target.mCommissionTextView = null;
    target.mLimitTextView = null;
    target.mCountdownView = null;
  }
}
