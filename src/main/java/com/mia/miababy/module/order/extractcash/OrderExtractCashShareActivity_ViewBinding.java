/*
 * Binds OrderExtractCashShareActivity's view fields to views in a given root by id, and clears
 * them again on unbind.
 */
package com.mia.miababy.module.order.extractcash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class OrderExtractCashShareActivity_ViewBinding implements Unbinder {
  private OrderExtractCashShareActivity target;

  public OrderExtractCashShareActivity_ViewBinding(OrderExtractCashShareActivity target, View source) {
    this.target = target;

    // Each lookup is a required one. If the id is absent from source, the error that is raised
    // names the quoted field. The typed variants also cast the view to the given class.
    target.mTipBgView = Utils.findRequiredView(source, R.id.tip_bg, "field 'mTipBgView'");
    target.mRebBagView = Utils.findRequiredViewAsType(source, R.id.reb_bag_view, "field 'mRebBagView'", ImageView.class);
    target.mMoneyTextView = Utils.findRequiredViewAsType(source, R.id.money_text_view, "field 'mMoneyTextView'", TextView.class);
    target.mRedBagDescView = Utils.findRequiredViewAsType(source, R.id.red_bag_desc, "field 'mRedBagDescView'", TextView.class);
    target.mShareView = Utils.findRequiredView(source, R.id.share_view, "field 'mShareView'");
    target.mShareDescView = Utils.findRequiredViewAsType(source, R.id.share_desc_view, "field 'mShareDescView'", TextView.class);
  }

  @Override
  public final void unbind() {
    OrderExtractCashShareActivity target = this.target;
    // Unbinding a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mTipBgView = null;
    target.mRebBagView = null;
    target.mMoneyTextView = null;
    target.mRedBagDescView = null;
    target.mShareView = null;
    target.mShareDescView = null;
  }
}
