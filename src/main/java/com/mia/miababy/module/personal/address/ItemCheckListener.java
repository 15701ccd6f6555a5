/*
 * On a tap, marks the row's button as checked at once, then has AddressListItemView show its
 * update-address dialog for that row.
 */
package com.mia.miababy.module.personal.address;

import android.view.View;

import com.mia.miababy.R;

final class ItemCheckListener implements View.OnClickListener {
	
	final AddressListItemView itemView;
	
	ItemCheckListener(AddressListItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onClick(View v) {
		itemView.editButton.setBackgroundResource(R.drawable.checkbox_selected);
		AddressListItemView.showUpdateAddressDialog(this.itemView);
	}
}
