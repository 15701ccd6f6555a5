/*
 * Looks up the desc TextView in the source view and stores it in the target's mDesc, and unbind
 * clears that reference.
 */
package com.mia.miababy.module.plus.salesreward;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PlusRewardActivitiesInstructionView_ViewBinding implements Unbinder {
  private PlusRewardActivitiesInstructionView target;

  public PlusRewardActivitiesInstructionView_ViewBinding(PlusRewardActivitiesInstructionView target,
      View source) {
    this.target = target;

    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
  }

  @Override
  public final void unbind() {
    PlusRewardActivitiesInstructionView target = this.target;
    // Nulling target first makes any second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDesc = null;
  }
}
