/*
 * Sets SuperFactoryCategoryView's mColumnView from the view with id column_view and clears it on
 * unbind. A missing view fails the constructor. Unbinding twice throws IllegalStateException,
 * because target is nulled on the first call.
 */
package com.mia.miababy.module.superfactory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class SuperFactoryCategoryView_ViewBinding implements Unbinder {
  private SuperFactoryCategoryView target;

  public SuperFactoryCategoryView_ViewBinding(SuperFactoryCategoryView target, View source) {
    this.target = target;

    target.mColumnView = Utils.findRequiredViewAsType(source, R.id.column_view, "field 'mColumnView'", SuperFactoryColumnView.class);
  }

  @Override
  public final void unbind() {
    SuperFactoryCategoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColumnView = null;
  }
}
