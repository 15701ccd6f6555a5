/*
 * Forwards a click in the age dialog to the picker dialog, passing the age list entry at the
 * clicked row index.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.DialogInterface;

final class AgeItemClickListener implements DialogInterface.OnClickListener {

	final AgeSexPickerDialog dialog;

	AgeItemClickListener(AgeSexPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialog.onAgeSelected(dialog.ageList.get(which));
	}
}
