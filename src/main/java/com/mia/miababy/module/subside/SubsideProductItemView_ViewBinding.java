/*
 * Binds the product item view's widget fields to views found by id under the given source, and
 * clears them on unbind. The constructor keeps the target so that unbind can null each field, and
 * unbind may run only once.
 */
package com.mia.miababy.module.subside;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class SubsideProductItemView_ViewBinding implements Unbinder {
  private SubsideProductItemView target;

  public SubsideProductItemView_ViewBinding(SubsideProductItemView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so the item layout needs every id below.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mMainLayout'", LinearLayout.class);
    target.mProductIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mProductIcon'", SimpleDraweeView.class);
    target.mSellOutTag = Utils.findRequiredViewAsType(source, R.id.sell_out_image, "field 'mSellOutTag'", ImageView.class);
    // This one is kept as a plain View, so no type check applies.
    target.mSellOutView = Utils.findRequiredView(source, R.id.sell_out_bg, "field 'mSellOutView'");
    target.mProductTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mProductTag'", TextView.class);
    target.mProductNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mProductNameView'", TextView.class);
    target.mSubsideReducePriceView = Utils.findRequiredViewAsType(source, R.id.subside_reduce_price, "field 'mSubsideReducePriceView'", TextView.class);
    target.mLowestPriceView = Utils.findRequiredViewAsType(source, R.id.lowest_price, "field 'mLowestPriceView'", TextView.class);
    target.mSubsidePriceView = Utils.findRequiredViewAsType(source, R.id.subside_price, "field 'mSubsidePriceView'", TextView.class);
    target.mSoldCountView = Utils.findRequiredViewAsType(source, R.id.sold_count, "field 'mSoldCountView'", TextView.class);
    target.mRemindBtn = Utils.findRequiredViewAsType(source, R.id.remind_btn, "field 'mRemindBtn'", TextView.class);
  }

  @Override
  public final void unbind() {
    SubsideProductItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above.
    this.target = null;

    // Nulling each field drops the item's references to its bound views.
    target.mMainLayout = null;
    target.mProductIcon = null;
    target.mSellOutTag = null;
    target.mSellOutView = null;
    target.mProductTag = null;
    target.mProductNameView = null;
    target.mSubsideReducePriceView = null;
    target.mLowestPriceView = null;
    target.mSubsidePriceView = null;
    target.mSoldCountView = null;
    target.mRemindBtn = null;
  }
}
