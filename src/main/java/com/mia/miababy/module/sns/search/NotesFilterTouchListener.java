/*
 * Touch listener for the notes filter fragment that consumes nothing: onTouch always returns
 * false, so every event goes on to the view's own handling.
 */
package com.mia.miababy.module.sns.search;

import android.view.MotionEvent;
import android.view.View;

final class NotesFilterTouchListener implements View.OnTouchListener {
	final MYGroupNotesFilterFragment fragment;

	NotesFilterTouchListener(MYGroupNotesFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
