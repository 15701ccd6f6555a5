package com.mia.miababy.module.parenting.story.play;

import com.mia.miababy.module.parenting.story.play.widget.StoryPlayControlView;

/**
 * Forwards the control view's next and previous buttons to the activity.
 */
final class ControlCallback
	implements StoryPlayControlView.PlaybackControlListener
{
    final StoryPlayIndexActivity activity;

	ControlCallback(StoryPlayIndexActivity storyplayindexactivity) {
		activity = storyplayindexactivity;
	}

	@Override
	public final void onNext() {
		activity.playNext();
	}

	@Override
	public final void onPrevious() {
		activity.playPrevious();
	}
}
