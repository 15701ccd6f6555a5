package com.mia.miababy.module.sns.publish.tag;

/**
 * Told how the tags on a photo change: a tag was added (hasTags), the brand choice was cancelled
 * (tagsEmpty), and each touch on the tag layer (the answer says whether the touch was used).
 */
public interface TagChangeListener {
	void onTagStateChanged(boolean hasTags);

	void onTagsEmptyChanged(boolean tagsEmpty);

	boolean onTagLayerTouched(boolean hasTags);
}
