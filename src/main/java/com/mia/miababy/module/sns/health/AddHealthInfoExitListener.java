/*
 * Dialog button handler that dismisses the dialog and then finishes the add-health activity,
 * whichever button it is attached to.
 */
package com.mia.miababy.module.sns.health;

import android.content.DialogInterface;

final class AddHealthInfoExitListener implements DialogInterface.OnClickListener {
    final AddHealthInfoActivity activity;

    AddHealthInfoExitListener(AddHealthInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
