package com.mia.miababy.module.sns.publish.main;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout transition listener for the editor.
 */
final class EditorTransitionListener implements LayoutTransition.TransitionListener {
	final RichTextEditor editor;

	EditorTransitionListener(RichTextEditor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public final void startTransition(LayoutTransition transition,
			ViewGroup container, View view, int transitionType) {
	}

	@Override
	public final void endTransition(LayoutTransition transition,
			ViewGroup container, View view, int transitionType) {
		// The result of isRunning is discarded, so ending a transition changes nothing.
		transition.isRunning();
	}
}
