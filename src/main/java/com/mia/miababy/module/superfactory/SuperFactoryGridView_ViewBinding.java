/*
 * Sets SuperFactoryGridView's mRecycleView from the RecyclerView with id recycler_view and clears
 * it on unbind. A missing or wrongly typed view fails the constructor. A second unbind throws
 * IllegalStateException, since target is already null.
 */
package com.mia.miababy.module.superfactory;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class SuperFactoryGridView_ViewBinding implements Unbinder {
  private SuperFactoryGridView target;

  public SuperFactoryGridView_ViewBinding(SuperFactoryGridView target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    SuperFactoryGridView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
