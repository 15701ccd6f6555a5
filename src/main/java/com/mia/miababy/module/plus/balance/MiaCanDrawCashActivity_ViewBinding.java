/*
 * Finds the status text view and the description view by id for MiaCanDrawCashActivity and stores
 * them in its fields; unbind clears them. A missing id makes the constructor throw.
 */
package com.mia.miababy.module.plus.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class MiaCanDrawCashActivity_ViewBinding implements Unbinder {
  private MiaCanDrawCashActivity target;

  public MiaCanDrawCashActivity_ViewBinding(MiaCanDrawCashActivity target, View source) {
    this.target = target;

    target.mTurnIntoTextView = Utils.findRequiredViewAsType(source, R.id.turn_into_text, "field 'mTurnIntoTextView'", TextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDescTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    MiaCanDrawCashActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTurnIntoTextView = null;
    target.mDescTextView = null;
  }
}
