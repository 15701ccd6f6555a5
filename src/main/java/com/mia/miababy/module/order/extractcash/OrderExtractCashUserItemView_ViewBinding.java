/*
 * Fills the view fields that ButterKnife.bind sets for OrderExtractCashUserItemView, finding each
 * view by id in the given root, and clears them again on unbind.
 */
package com.mia.miababy.module.order.extractcash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class OrderExtractCashUserItemView_ViewBinding implements Unbinder {
  private OrderExtractCashUserItemView target;

  public OrderExtractCashUserItemView_ViewBinding(OrderExtractCashUserItemView target, View source) {
    this.target = target;

    // These are required lookups: a missing id raises an error naming the quoted field, and each
    // view is cast to the given type. The layout must therefore declare all five ids.
    target.mUserIconView = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIconView'", SimpleDraweeView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameView'", TextView.class);
    target.mUserSignView = Utils.findRequiredViewAsType(source, R.id.user_sign, "field 'mUserSignView'", TextView.class);
    target.mUserDescView = Utils.findRequiredViewAsType(source, R.id.user_desc, "field 'mUserDescView'", TextView.class);
    target.mSupportTextView = Utils.findRequiredViewAsType(source, R.id.support_text_view, "field 'mSupportTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    OrderExtractCashUserItemView target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIconView = null;
    target.mUserNameView = null;
    target.mUserSignView = null;
    target.mUserDescView = null;
    target.mSupportTextView = null;
  }
}
