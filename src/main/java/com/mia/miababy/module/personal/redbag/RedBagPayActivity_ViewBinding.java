/*
 * Looks up the four views RedBagPayActivity uses by their ids and stores them in its fields, then
 * sets those fields to null on unbind. findRequiredViewAsType fails when a view is missing or has
 * another type, and the quoted field name is used in its message.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class RedBagPayActivity_ViewBinding implements Unbinder {
  private RedBagPayActivity target;

  public RedBagPayActivity_ViewBinding(RedBagPayActivity target, View source) {
    this.target = target;

    target.mPayMethodListLinearLayout = Utils.findRequiredViewAsType(source, R.id.pay_method_linearLayout, "field 'mPayMethodListLinearLayout'", LinearLayout.class);
    target.mPayPriceTextView = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'mPayPriceTextView'", TextView.class);
    target.mItemPayPriceTextView = Utils.findRequiredViewAsType(source, R.id.item_pay_price, "field 'mItemPayPriceTextView'", TextView.class);
    target.mBottomBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'mBottomBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    RedBagPayActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayMethodListLinearLayout = null;
    target.mPayPriceTextView = null;
    target.mItemPayPriceTextView = null;
    target.mBottomBtn = null;
  }
}
