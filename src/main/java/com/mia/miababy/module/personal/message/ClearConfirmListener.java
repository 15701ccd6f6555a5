/*
 * Positive-button handler for the clear-history dialog: it empties the list of the activity's
 * current fragment, if one is set, and then always dismisses the dialog.
 */
package com.mia.miababy.module.personal.message;

import android.content.DialogInterface;

final class ClearConfirmListener implements DialogInterface.OnClickListener {
	final ClearHistoryListener owner;

	ClearConfirmListener(ClearHistoryListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(owner.activity.currentFragment != null){
			owner.activity.currentFragment.clearList();
		}
		dialog.dismiss();
	}
}
