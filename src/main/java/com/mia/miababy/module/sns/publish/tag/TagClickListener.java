package com.mia.miababy.module.sns.publish.tag;

import android.view.View;

/**
 * Tapping a tag on the photo asks whether to delete it.
 */
final class TagClickListener implements View.OnClickListener {
	final TagLayer layer;
	final TagView tagView;

	TagClickListener(TagLayer layer, TagView tagView) {
		this.layer = layer;
		this.tagView = tagView;
	}

	@Override
	public final void onClick(View v) {
		layer.showDeleteDialog(tagView);
	}
}
