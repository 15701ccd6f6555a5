/*
 * Waits for the activity's layout pass, removes itself so it runs only once, then sets the
 * description view's scroll height to the control view's top offset.
 */
package com.mia.miababy.module.parenting.story.play;

import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StoryPlayIndexActivity activity;

	LayoutListener(StoryPlayIndexActivity storyplayindexactivity) {
        super();
		activity = storyplayindexactivity;
	}

	public final void onGlobalLayout() {
		activity.bgView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int i = activity.controlView.getTop();
		activity.describeView.setScrollHeight(i);
	}
}
