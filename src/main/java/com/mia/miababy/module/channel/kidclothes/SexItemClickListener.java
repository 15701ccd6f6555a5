/*
 * Passes the tapped sex option to the picker dialog.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.DialogInterface;

import com.mia.miababy.model.KidClothesSexInfo;

import java.util.ArrayList;

final class SexItemClickListener implements DialogInterface.OnClickListener {
    final AgeSexPickerDialog dialog;
    final ArrayList sexes;

    SexItemClickListener(AgeSexPickerDialog dialog, ArrayList sexes) {
        this.dialog = dialog;
        this.sexes = sexes;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        // index is used directly as a position in sexes, so the dialog rows must list the options
        // in the same order as this list.
        this.dialog.onSexSelected((KidClothesSexInfo) this.sexes.get(index));
    }
}
