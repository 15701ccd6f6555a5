/*
 * Fills CancelAccountActivity's four view fields from the layout by id when constructed, and nulls
 * them again in unbind. It holds the target only so that unbind can reach it.
 */
package com.mia.miababy.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  private CancelAccountActivity target;

  public CancelAccountActivity_ViewBinding(CancelAccountActivity target, View view) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of a different type, and
    // names the field in its message.
    target.mConfirm = Utils.findRequiredViewAsType(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mContentTitle = Utils.findRequiredViewAsType(view, R.id.content_title, "field 'mContentTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(view, R.id.content, "field 'mContent'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    CancelAccountActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirm = null;
    target.mCancel = null;
    target.mContentTitle = null;
    target.mContent = null;
  }
}
