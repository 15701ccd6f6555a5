/*
 * Fills PrivacyActivity's list and description fields from the layout by id when constructed, and
 * nulls them in unbind.
 */
package com.mia.miababy.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  public PrivacyActivity_ViewBinding(PrivacyActivity target, View view) {
    this.target = target;

    // The list row must be a LinearLayout and the description a TextView; their ids are the ones
    // PrivacyActivity's onClick switches on.
    target.mPrivacyList = Utils.findRequiredViewAsType(view, R.id.privacy_list, "field 'mPrivacyList'", LinearLayout.class);
    target.mPrivacyDesc = Utils.findRequiredViewAsType(view, R.id.privacy_desc, "field 'mPrivacyDesc'", TextView.class);
  }

  @Override
  public final void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw.
    this.target = null;

    target.mPrivacyList = null;
    target.mPrivacyDesc = null;
  }
}
