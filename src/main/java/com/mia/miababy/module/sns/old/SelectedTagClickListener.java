package com.mia.miababy.module.sns.old;

import android.view.View;

import com.mia.miababy.module.sns.publish.tag.TagListAdapter;

/**
 * A chosen tag tapped asks whether to take it off.
 */
final class SelectedTagClickListener implements TagListAdapter.OnTagClickListener {
	final PublishPictureActivity activity;

	SelectedTagClickListener(PublishPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTagClick(View view, int position) {
		activity.showRemoveTagDialog(position);
	}
}
