/*
 * Cancel handler for a HeadLineVideoItem dialog: resumes playback with playVideo, then closes the
 * dialog.
 */
package com.mia.miababy.module.headline;

import android.content.DialogInterface;

final class VideoDeleteCancelListener implements DialogInterface.OnClickListener {
	final HeadLineVideoItem item;

	VideoDeleteCancelListener(HeadLineVideoItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		item.playVideo();
		dialog.dismiss();
	}
}
