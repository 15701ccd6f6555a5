package com.mia.miababy.module.personal.address;

import android.content.DialogInterface;

import com.mia.miababy.R;

/**
 * Resets the row's checkbox whenever its dialog closes, whether confirmed or not.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
	final AddressListItemView itemView;

	DialogDismissListener(AddressListItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		this.itemView.editButton.setBackgroundResource(R.drawable.checkbox_unselected);
	}
}
