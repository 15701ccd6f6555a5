/*
 * Runs when the age and sex picker dialog is dismissed. It clears the selected state of both the
 * sex and age containers so that neither stays highlighted.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.DialogInterface;

final class DismissResetListener implements DialogInterface.OnDismissListener {
    final AgeSexPickerDialog dialog;

    DismissResetListener(AgeSexPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.dialog.sexContainer.setSelected(false);
        this.dialog.ageContainer.setSelected(false);
    }
}
