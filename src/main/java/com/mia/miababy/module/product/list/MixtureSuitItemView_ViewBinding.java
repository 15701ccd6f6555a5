/*
 * Links a MixtureSuitItemView to its layout: the constructor looks up both views by id and fails
 * if one is missing or has the wrong type, and unbind clears them again.
 */
package com.mia.miababy.module.product.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class MixtureSuitItemView_ViewBinding implements Unbinder {
  private MixtureSuitItemView target;

  public MixtureSuitItemView_ViewBinding(MixtureSuitItemView target, View source) {
    this.target = target;

    target.mSuitTitle = Utils.findRequiredViewAsType(source, R.id.suit_title, "field 'mSuitTitle'", TextView.class);
    target.mItemInfo = Utils.findRequiredViewAsType(source, R.id.item_info, "field 'mItemInfo'", SingleColumnProductItemView.class);
  }

  @Override
  public final void unbind() {
    MixtureSuitItemView target = this.target;
    // A second unbind throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuitTitle = null;
    target.mItemInfo = null;
  }
}
