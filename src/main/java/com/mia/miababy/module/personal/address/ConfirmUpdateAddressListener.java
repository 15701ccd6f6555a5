package com.mia.miababy.module.personal.address;

import android.content.DialogInterface;

/**
 * Sends the row's address to the edit listener; with no listener the dialog stays open.
 */
final class ConfirmUpdateAddressListener implements DialogInterface.OnClickListener {
	final AddressListItemView itemView;
	
	ConfirmUpdateAddressListener(AddressListItemView itemView) {
		this.itemView = itemView;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		if(this.itemView.updateListener != null){
			this.itemView.updateListener.onAddressEdit(this.itemView.address);
			dialogInterface.dismiss();
		}
	}
}
