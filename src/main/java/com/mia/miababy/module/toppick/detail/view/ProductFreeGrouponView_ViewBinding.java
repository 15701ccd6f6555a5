/*
 * ButterKnife binding for ProductFreeGrouponView: it finds the label and description views in the
 * source view and assigns them to the target, and unbind clears them.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class ProductFreeGrouponView_ViewBinding implements Unbinder {
  private ProductFreeGrouponView target;

  public ProductFreeGrouponView_ViewBinding(ProductFreeGrouponView target, View source) {
    this.target = target;

    // Each lookup is required; a missing id or wrong type fails at bind time, with the field name
    // in the message.
    target.mLabelView = Utils.findRequiredViewAsType(source, R.id.label_view, "field 'mLabelView'", TextView.class);
    target.mDescView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'mDescView'", TextView.class);
  }

  @Override
  public final void unbind() {
    ProductFreeGrouponView target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelView = null;
    target.mDescView = null;
  }
}
