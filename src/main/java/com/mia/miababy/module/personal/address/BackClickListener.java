/*
 * Routes a tap on its view to AddressListActivity.onBackPressed, giving the same result as the
 * system back key.
 */
package com.mia.miababy.module.personal.address;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	
	final AddressListActivity activity;
	
	BackClickListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.onBackPressed();
	}
}
