/*
 * Fills PrivacyDescActivity's three text fields from the layout by id when constructed, and nulls
 * them in unbind.
 */
package com.mia.miababy.module.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PrivacyDescActivity_ViewBinding implements Unbinder {
  private PrivacyDescActivity target;

  public PrivacyDescActivity_ViewBinding(PrivacyDescActivity target, View view) {
    this.target = target;

    target.mPrivacyNameView = Utils.findRequiredViewAsType(view, R.id.privacy_name, "field 'mPrivacyNameView'", TextView.class);
    // The id privacy_desc is looked up in this activity's own layout as a TextView, separately
    // from PrivacyActivity's use of the same id name.
    target.mPrivacyDescView = Utils.findRequiredViewAsType(view, R.id.privacy_desc, "field 'mPrivacyDescView'", TextView.class);
    target.mPrivacyContentView = Utils.findRequiredViewAsType(view, R.id.privacy_content, "field 'mPrivacyContentView'", TextView.class);
  }

  @Override
  public final void unbind() {
    PrivacyDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws at the check above.
    this.target = null;

    target.mPrivacyNameView = null;
    target.mPrivacyDescView = null;
    target.mPrivacyContentView = null;
  }
}
