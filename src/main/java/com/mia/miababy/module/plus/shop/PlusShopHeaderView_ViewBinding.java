/*
 * Connects a PlusShopHeaderView to its layout by looking up each view id in the source view and
 * assigning it to the matching package-private field. ButterKnife.bind on the header view
 * constructs this class. unbind reverses the binding by nulling every field it set.
 */
package com.mia.miababy.module.plus.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class PlusShopHeaderView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private PlusShopHeaderView target;

  public PlusShopHeaderView_ViewBinding(PlusShopHeaderView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so dropping or retyping any of these ids in the layout breaks header
    // construction.
    target.mVipImage = Utils.findRequiredViewAsType(source, R.id.vip_image, "field 'mVipImage'", SimpleDraweeView.class);
    target.mOtherImage = Utils.findRequiredViewAsType(source, R.id.other_image, "field 'mOtherImage'", SimpleDraweeView.class
    );
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.plus_user_name, "field 'mUserNameView'", TextView.class
    );
    target.mUserNameIcon = Utils.findRequiredViewAsType(source, R.id.plus_user_icon, "field 'mUserNameIcon'", ImageView.class
    );
    target.mPlusType = Utils.findRequiredViewAsType(source, R.id.plus_type, "field 'mPlusType'", TextView.class);
    target.mPlusDiscount = Utils.findRequiredViewAsType(source, R.id.plus_discount, "field 'mPlusDiscount'", TextView.class
    );
    target.mGrowValueTextView = Utils.findRequiredViewAsType(source, R.id.grow_value, "field 'mGrowValueTextView'", TextView.class
    );
    target.mGrowLabelTextView = Utils.findRequiredViewAsType(source, R.id.grow_label, "field 'mGrowLabelTextView'", TextView.class
    );
    target.mGrowValueArrow = Utils.findRequiredViewAsType(source, R.id.grow_arrow, "field 'mGrowValueArrow'", ImageView.class
    );
    target.mGrowValueProTextView = Utils.findRequiredViewAsType(source, R.id.grow_value_grow, "field 'mGrowValueProTextView'", TextView.class
    );
    target.mBoxProgressBar = Utils.findRequiredViewAsType(source, R.id.box_progressBar, "field 'mBoxProgressBar'", ProgressBar.class
    );
    target.mLineLineraLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'mLineLineraLayout'", LinearLayout.class
    );
    target.mGrowLineraLayout = Utils.findRequiredViewAsType(source, R.id.grow_layout, "field 'mGrowLineraLayout'", LinearLayout.class
    );
    target.mLineTextView = Utils.findRequiredViewAsType(source, R.id.line_text, "field 'mLineTextView'", TextView.class);
    target.mKtBtn = Utils.findRequiredViewAsType(source, R.id.kt_btn, "field 'mKtBtn'", TextView.class);
  }

  @Override
  public final void unbind() {
    PlusShopHeaderView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    // Nulling the fields drops the header's references to its views; code that uses these fields
    // after unbind gets null.
    target.mVipImage = null;
    target.mOtherImage = null;
    target.mUserNameView = null;
    target.mUserNameIcon = null;
    target.mPlusType = null;
    target.mPlusDiscount = null;
    target.mGrowValueTextView = null;
    target.mGrowLabelTextView = null;
    target.mGrowValueArrow = null;
    target.mGrowValueProTextView = null;
    target.mBoxProgressBar = null;
    target.mLineLineraLayout = null;
    target.mGrowLineraLayout = null;
    target.mLineTextView = null;
    target.mKtBtn = null;
  }
}
