/*
 * Cancel handler for a HeadLineVideoTabItem dialog: calls startPlayback, then dismisses the
 * dialog.
 */
package com.mia.miababy.module.headline;

import android.content.DialogInterface;

final class VideoTabDeleteCancelListener implements DialogInterface.OnClickListener {
	final HeadLineVideoTabItem tabItem;

	VideoTabDeleteCancelListener(HeadLineVideoTabItem tabItem) {
		this.tabItem = tabItem;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		tabItem.startPlayback();
		dialog.dismiss();
	}
}
