/*
 * Confirm handler for a HeadLineVideoItem dialog: stops the video, plays it again from that
 * stopped state, then closes the dialog.
 */
package com.mia.miababy.module.headline;

import android.content.DialogInterface;

final class VideoDeleteConfirmListener implements DialogInterface.OnClickListener {

	final HeadLineVideoItem item;

	VideoDeleteConfirmListener(HeadLineVideoItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		item.stopVideo();
		item.playVideo();
		dialog.dismiss();
	}
}
