package com.mia.miababy.module.sns.publish.tag;

import android.content.DialogInterface;

/**
 * Deleting a tag takes it off the photo and out of the layer's tags.
 */
final class DeleteTagListener implements DialogInterface.OnClickListener {
	final TagLayer layer;
	final TagView tagView;

	DeleteTagListener(TagLayer layer, TagView tagView) {
		this.layer = layer;
		this.tagView = tagView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		layer.tagMap.remove(tagView.getTag());
		layer.removeView(tagView);
		tagView.release();
		if (layer.tagChangeListener != null) {
			layer.tagChangeListener.onTagStateChanged(!layer.tagMap.isEmpty());
		}
	}
}
