/*
 * Binding for the red bag card. Construction resolves left_money_view and validity_date as
 * TextViews into the view's fields, and unbind nulls them. The target is cleared first, so a
 * repeat unbind throws IllegalStateException instead of running again.
 */
package com.mia.miababy.module.order.selectorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class OrderShareRedBagItemView_ViewBinding implements Unbinder {
  private OrderShareRedBagItemView target;

  public OrderShareRedBagItemView_ViewBinding(OrderShareRedBagItemView target, View source) {
    this.target = target;

    target.mLeftMoneyView = Utils.findRequiredViewAsType(source, R.id.left_money_view, "field 'mLeftMoneyView'", TextView.class);
    target.mValidityDate = Utils.findRequiredViewAsType(source, R.id.validity_date, "field 'mValidityDate'", TextView.class);
  }

  @Override
  public final void unbind() {
    OrderShareRedBagItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftMoneyView = null;
    target.mValidityDate = null;
  }
}
