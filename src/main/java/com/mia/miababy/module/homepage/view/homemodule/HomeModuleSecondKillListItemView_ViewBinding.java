/*
 * Connects the seven child views of a second-kill list item to their fields by id. unbind sets the
 * same fields back to null, so the item view no longer refers to those children afterwards.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class HomeModuleSecondKillListItemView_ViewBinding implements Unbinder {
  private HomeModuleSecondKillListItemView target;

  public HomeModuleSecondKillListItemView_ViewBinding(HomeModuleSecondKillListItemView target, View source) {
    this.target = target;

    // Typed views are cast by findRequiredViewAsType, which fails and names the field if the id is
    // absent or the view has another type.
    target.mProductImageView = Utils.findRequiredViewAsType(source, R.id.product_image_view, "field 'mProductImageView'", SimpleDraweeView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.product_price_view, "field 'mPriceView'", TextView.class);
    target.mMarkPriceView = Utils.findRequiredViewAsType(source, R.id.mark_price_view, "field 'mMarkPriceView'", DeleteLineTextView.class);
    target.mCommissionProportion = Utils.findRequiredViewAsType(source, R.id.commission_proportion, "field 'mCommissionProportion'", TextView.class);
    // The colour count container is looked up as a plain View because only its visibility is
    // changed.
    target.mColorNumContainer = Utils.findRequiredView(source, R.id.color_num_container, "field 'mColorNumContainer'");
    target.mColorNum = Utils.findRequiredViewAsType(source, R.id.color_num, "field 'mColorNum'", TextView.class);
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlag'", TextView.class);
  }

  @Override
  public final void unbind() {
    HomeModuleSecondKillListItemView target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductImageView = null;
    target.mPriceView = null;
    target.mMarkPriceView = null;
    target.mCommissionProportion = null;
    target.mColorNumContainer = null;
    target.mColorNum = null;
    target.mFlag = null;
  }
}
