package com.mia.miababy.module.parenting.story.play;

import android.text.format.DateUtils;
import android.widget.SeekBar;

final class SeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final StoryPlayIndexActivity activity;

	SeekBarListener(StoryPlayIndexActivity storyplayindexactivity) {
		activity = storyplayindexactivity;
	}

	public final void onProgressChanged(SeekBar seekbar, int progress,
			boolean fromuser) {
		// Progress is in milliseconds and is shown as whole seconds. For example, 83500 becomes
		// 83, shown as 1:23.
		activity.controlView.setStartText(
				DateUtils.formatElapsedTime(progress / 1000));
	}

	public final void onStartTrackingTouch(SeekBar seekbar) {
	}

	/**
	 * Seeking happens only on release, so dragging only moves the label.
	 */
	public final void onStopTrackingTouch(SeekBar seekbar) {
		if (activity.isControllerReady()) {
			activity.playController.seekTo((long) seekbar.getProgress());
		}
	}
}
