/*
 * Header-button listener that toggles AddressListActivity's edit mode, passing the header's right
 * button along with the activity.
 */
package com.mia.miababy.module.personal.address;

import android.view.View;

final class ManageClickListener implements View.OnClickListener {
	
	final AddressListActivity activity;
	
	ManageClickListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AddressListActivity.toggleEditMode(this.activity, this.activity.mHeader.getRightButton());
	}
}
