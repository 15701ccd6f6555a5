/*
 * Confirm handler for a HeadLineVideoTabItem dialog: calls stopPlayback and then startPlayback, so
 * playback begins again after being stopped, and then dismisses the dialog.
 */
package com.mia.miababy.module.headline;

import android.content.DialogInterface;

final class VideoTabDeleteConfirmListener implements DialogInterface.OnClickListener {

	final HeadLineVideoTabItem tabItem;

	VideoTabDeleteConfirmListener(HeadLineVideoTabItem tabItem) {
		this.tabItem = tabItem;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		tabItem.stopPlayback();
		tabItem.startPlayback();
		dialog.dismiss();
	}
}
