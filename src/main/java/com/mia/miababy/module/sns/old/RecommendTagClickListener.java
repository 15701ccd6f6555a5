package com.mia.miababy.module.sns.old;

import android.view.View;

import com.mia.miababy.module.sns.publish.tag.TagListAdapter;

/**
 * A recommended tag tapped is chosen; one already chosen asks before it goes.
 */
final class RecommendTagClickListener implements TagListAdapter.OnTagClickListener {
	final PublishPictureActivity activity;

	RecommendTagClickListener(PublishPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTagClick(View view, int position) {
		boolean chosen = activity.selectedTagList.tags.contains(activity.recommendTagList.tags.get(position));
		activity.onRecommendTagClick(chosen, view, position);
	}
}
