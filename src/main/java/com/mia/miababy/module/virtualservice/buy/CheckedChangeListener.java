/*
 * Mirrors a compound button's checked state into the edit text's note info as the string "1" or
 * "0", and writes nothing when no note info is attached.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final ServiceProductCheckOutEditText editText;

	CheckedChangeListener(ServiceProductCheckOutEditText editText) {
		this.editText = editText;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (this.editText.noteInfo != null) {
			this.editText.noteInfo.value = isChecked ? "1" : "0";
		}
	}

}
