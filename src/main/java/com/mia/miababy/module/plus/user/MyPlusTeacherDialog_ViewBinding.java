/*
 * Binds MyPlusTeacherDialog's close icon and check button by id, and clears both fields on unbind.
 */
package com.mia.miababy.module.plus.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class MyPlusTeacherDialog_ViewBinding implements Unbinder {
  private MyPlusTeacherDialog target;

  public MyPlusTeacherDialog_ViewBinding(MyPlusTeacherDialog target, View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong view type throws here instead of leaving
    // the field null.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.btCheck = Utils.findRequiredViewAsType(source, R.id.bt_check, "field 'btCheck'", Button.class);
  }

  @Override
  public final void unbind() {
    MyPlusTeacherDialog target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.btCheck = null;
  }
}
