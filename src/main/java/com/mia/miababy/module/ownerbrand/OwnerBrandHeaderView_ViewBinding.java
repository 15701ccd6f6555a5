/*
 * Connects OwnerBrandHeaderView's logo field to the view with id logo, and unbind drops that
 * reference again. Binding needs the layout already inflated into the target.
 */
package com.mia.miababy.module.ownerbrand;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class OwnerBrandHeaderView_ViewBinding implements Unbinder {
  private OwnerBrandHeaderView target;

  public OwnerBrandHeaderView_ViewBinding(OwnerBrandHeaderView target, View source) {
    this.target = target;

    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", SimpleDraweeView.class);
  }

  @Override
  public final void unbind() {
    OwnerBrandHeaderView target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
  }
}
