/*
 * ButterKnife binding created by ButterKnife.bind(this) in the row's constructor, which runs after
 * the layout is inflated. It assigns the four @BindView fields from that layout and clears them in
 * unbind.
 */
package com.mia.miababy.module.plus.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PlusMiaFansOrderUserItemVIew_ViewBinding implements Unbinder {
  private PlusMiaFansOrderUserItemVIew target;

  public PlusMiaFansOrderUserItemVIew_ViewBinding(PlusMiaFansOrderUserItemVIew target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view is not a
    // TextView. The quoted field name appears in that error.
    target.storeType2 = Utils.findRequiredViewAsType(source, R.id.store_type2, "field 'storeType2'", TextView.class);
    target.orderTime2 = Utils.findRequiredViewAsType(source, R.id.order_time2, "field 'orderTime2'", TextView.class);
    target.orderStatus2 = Utils.findRequiredViewAsType(source, R.id.order_status2, "field 'orderStatus2'", TextView.class);
    target.mCopyOrderNumber = Utils.findRequiredViewAsType(source, R.id.copy_order_number, "field 'mCopyOrderNumber'", TextView.class);
  }

  @Override
  public final void unbind() {
    PlusMiaFansOrderUserItemVIew target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeType2 = null;
    target.orderTime2 = null;
    target.orderStatus2 = null;
    target.mCopyOrderNumber = null;
  }
}
