/*
 * Fills CancelAccountVerifyActivity's five view fields from the layout by id when constructed, and
 * nulls them in unbind. Each lookup demands that the view exists and has the stated type.
 */
package com.mia.miababy.module.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYDeleteEditText;

public class CancelAccountVerifyActivity_ViewBinding implements Unbinder {
  private CancelAccountVerifyActivity target;

  public CancelAccountVerifyActivity_ViewBinding(CancelAccountVerifyActivity target, View view) {
    this.target = target;

    target.mUserNumber = Utils.findRequiredViewAsType(view, R.id.user_number, "field 'mUserNumber'", TextView.class);
    // The code input is the app's MYDeleteEditText widget, so its id must point to that class in
    // the layout.
    target.mCancelVerifyCode = Utils.findRequiredViewAsType(view, R.id.cancel_verify_code, "field 'mCancelVerifyCode'", MYDeleteEditText.class);
    target.mGetCancelCodeBtn = Utils.findRequiredViewAsType(view, R.id.get_cancel_code_btn, "field 'mGetCancelCodeBtn'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'mCancel'", TextView.class);
  }

  @Override
  public final void unbind() {
    CancelAccountVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a repeated unbind fails at the check above.
    this.target = null;

    // After this, any activity code that still touches these fields gets null, which is why the
    // activity cancels its countdown in onDestroy.
    target.mUserNumber = null;
    target.mCancelVerifyCode = null;
    target.mGetCancelCodeBtn = null;
    target.mConfirm = null;
    target.mCancel = null;
  }
}
