/*
 * Resolves the eight child views of a BalanceDetailItemView by id and stores them in its
 * package-visible fields; unbind sets all of them back to null. Every lookup uses
 * findRequiredViewAsType, so a missing id or a view of a different class makes the constructor
 * throw, with the field named in the message. The item view binds itself after inflating, so
 * source is the item view.
 */
package com.mia.miababy.module.plus.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class BalanceDetailItemView_ViewBinding implements Unbinder {
  private BalanceDetailItemView target;

  public BalanceDetailItemView_ViewBinding(BalanceDetailItemView target, View source) {
    this.target = target;

    // This field-to-id mapping must stay in step with the ids in the row layout; renaming an id
    // needs the matching change here.
    target.mOrderNumView = Utils.findRequiredViewAsType(source, R.id.order_num_view, "field 'mOrderNumView'", TextView.class);
    target.mOrderTimeView = Utils.findRequiredViewAsType(source, R.id.order_time_view, "field 'mOrderTimeView'", TextView.class);
    target.mProductImageView = Utils.findRequiredViewAsType(source, R.id.product_image_view, "field 'mProductImageView'", SimpleDraweeView.class);
    target.mProductNameView = Utils.findRequiredViewAsType(source, R.id.product_name_view, "field 'mProductNameView'", TextView.class);
    target.mProductPriceView = Utils.findRequiredViewAsType(source, R.id.product_price_view, "field 'mProductPriceView'", TextView.class);
    target.mBalancePriceView = Utils.findRequiredViewAsType(source, R.id.balance_price_view, "field 'mBalancePriceView'", TextView.class);
    target.mBalanceTextView = Utils.findRequiredViewAsType(source, R.id.balance_text_view, "field 'mBalanceTextView'", TextView.class);
    target.mOrderTimeDescView = Utils.findRequiredViewAsType(source, R.id.order_time_desc_view, "field 'mOrderTimeDescView'", TextView.class);
  }

  @Override
  public final void unbind() {
    BalanceDetailItemView target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any later setData call on the item view would throw a
    // NullPointerException.
    target.mOrderNumView = null;
    target.mOrderTimeView = null;
    target.mProductImageView = null;
    target.mProductNameView = null;
    target.mProductPriceView = null;
    target.mBalancePriceView = null;
    target.mBalanceTextView = null;
    target.mOrderTimeDescView = null;
  }
}
