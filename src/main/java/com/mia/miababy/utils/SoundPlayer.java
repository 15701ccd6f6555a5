package com.mia.miababy.utils;

import com.mia.miababy.uiwidget.Player;

/**
 * The player of the community's voice clips (module.sns.old.subjectwidget.MYGroupWidgetPlayButton):
 * it remembers the clip that plays last, so that playCommand("stop") stops whatever clip plays
 * when a widget shows another item (MYGroupWidgetTagPlayPhoto).
 */
public class SoundPlayer extends Player {

	private static SoundPlayer playing;

	@Override
	public void play(String name) {
		playing = this;
		super.play(name);
	}

	public static void playCommand(String command) {
		if ("stop".equals(command) && playing != null) {
			playing.stop();
		}
	}
}
