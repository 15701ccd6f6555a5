/*
 * Callback that receives an ObservableScrollView's new and previous scroll offsets whenever they
 * change.
 */
package com.mia.miababy.uiwidget;

public interface ScrollViewListener
{
	void onScrollChanged(ObservableScrollView scrollView, int x,
			int y, int oldx, int oldy);
}
