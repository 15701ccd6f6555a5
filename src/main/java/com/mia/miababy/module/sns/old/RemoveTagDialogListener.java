package com.mia.miababy.module.sns.old;

import android.content.DialogInterface;

/**
 * A chosen tag taken off.
 */
final class RemoveTagDialogListener implements DialogInterface.OnClickListener {
	final PublishPictureActivity activity;
	final int position;

	RemoveTagDialogListener(PublishPictureActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.selectedTagList.removeTagAt(position);
		activity.updateTagPlaceholder(activity.selectedTagList.tags.isEmpty());
	}
}
