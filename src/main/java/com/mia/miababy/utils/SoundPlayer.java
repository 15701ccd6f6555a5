package com.mia.miababy.utils;

import com.mia.miababy.uiwidget.Player;

/**
 * The community's voice clips (module.sns.old.subjectwidget): playCommand("stop") stops whatever clip
 * plays when a widget shows another item (MYGroupWidgetTagPlayPhoto).
 */
public final class SoundPlayer {

	/** The player whose clip started last (Player.play sets it). */
	public static Player playing;

	public static void playCommand(String command) {
		if ("stop".equals(command) && playing != null) {
			playing.stop();
		}
	}
}
