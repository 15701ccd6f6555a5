package com.mia.miababy.module.sns.old;

import android.content.DialogInterface;
import android.view.View;

/**
 * A recommended tag already chosen, taken off the chosen ones.
 */
final class RemoveRecommendTagDialogListener implements DialogInterface.OnClickListener {
	final PublishPictureActivity activity;
	final int position;
	final View view;

	RemoveRecommendTagDialogListener(PublishPictureActivity activity, int position, View view) {
		this.activity = activity;
		this.position = position;
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.selectedTagList.tags.remove(activity.recommendTagList.tags.get(position));
		activity.selectedTagList.refresh();
		activity.updateTagPlaceholder(activity.selectedTagList.tags.isEmpty());
	}
}
