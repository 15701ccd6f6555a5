/*
 * Connects OwnerBrandImageView's image and divider fields to the views with ids image and divider,
 * and unbind clears both. The divider is fetched as a plain View, without a type check.
 */
package com.mia.miababy.module.ownerbrand;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class OwnerBrandImageView_ViewBinding implements Unbinder {
  private OwnerBrandImageView target;

  public OwnerBrandImageView_ViewBinding(OwnerBrandImageView target, View source) {
    // The target is kept so that unbind can later clear the same instance.
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  public final void unbind() {
    OwnerBrandImageView target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mDivider = null;
  }
}
