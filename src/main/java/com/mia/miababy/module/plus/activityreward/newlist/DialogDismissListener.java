/*
 * Click handler for the tip dialog's button: it closes the activity's reward tip dialog if it is
 * showing, then clears the activity's reference so later checks see no dialog.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final PlusActivityRewardNewListActivity activity;

    DialogDismissListener(PlusActivityRewardNewListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if( activity.tipDialog != null && activity.tipDialog.isShowing() ){
            activity.tipDialog.dismiss();
            activity.tipDialog = null;
        }
    }
}
