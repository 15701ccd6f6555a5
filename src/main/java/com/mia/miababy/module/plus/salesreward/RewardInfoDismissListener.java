/*
 * Dialog button listener that closes the dialog for any button, whichever one was pressed.
 */
package com.mia.miababy.module.plus.salesreward;

import android.content.DialogInterface;

final class RewardInfoDismissListener implements DialogInterface.OnClickListener {

	final PlusRewardInfoView view;

	RewardInfoDismissListener(PlusRewardInfoView view) {
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
