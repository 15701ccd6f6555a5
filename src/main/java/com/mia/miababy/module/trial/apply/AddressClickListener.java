/*
 * Handles taps on the address area of the trial application screen. When the no-address layout is
 * showing, it opens the address picker. When the default-address layout is showing, it opens the
 * address list with the current address id, or null if there is none. Results come back through
 * the activity's onActivityResult.
 */
package com.mia.miababy.module.trial.apply;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class AddressClickListener implements View.OnClickListener {

    final TrialApplyForProbationActivity activity;

    AddressClickListener(TrialApplyForProbationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Which layout is visible stands for whether an address exists. If neither layout is
        // visible, the tap does nothing.
        if (this.activity.noAddressLayout.getVisibility() == View.VISIBLE) {
            ActivityLauncher.openAddressPicker(this.activity, null, true, true);
        } else if (this.activity.defaultAddressLayout.getVisibility() == View.VISIBLE) {
            String id;
            if (this.activity.address != null) {
                id = this.activity.address.id;
            } else {
                id = null;
            }
            ActivityLauncher.openAddressListForPick(this.activity, true, id);
        }
    }
}
