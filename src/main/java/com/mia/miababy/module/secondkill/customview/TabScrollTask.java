/*
 * Moves its tab layout's indicator to one fixed position with zero offset, so the scroll can be
 * posted to run later.
 */
package com.mia.miababy.module.secondkill.customview;

final class TabScrollTask implements Runnable {
	final SecondKillTabLayout tabLayout;
	final int position;

	TabScrollTask(SecondKillTabLayout secondKillTabLayout, int position) {
		this.tabLayout = secondKillTabLayout;
		this.position = position;
	}

	@Override
	public final void run() {
		tabLayout.setScrollPosition(position, 0.0F, true);
	}
}
