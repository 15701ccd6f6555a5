/*
 * Binds the time item view's single text field to the time view in the given source, and nulls it
 * on unbind, which may run only once.
 */
package com.mia.miababy.module.subside;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class SubsideTimeItemView_ViewBinding implements Unbinder {
  private SubsideTimeItemView target;

  public SubsideTimeItemView_ViewBinding(SubsideTimeItemView target, View source) {
    this.target = target;

    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    SubsideTimeItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.mTimeTextView = null;
  }
}
