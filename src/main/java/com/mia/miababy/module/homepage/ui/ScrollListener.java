package com.mia.miababy.module.homepage.ui;

import android.view.View;
import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

/**
 * Shows ComingOutletFragment's back-to-top button once five rows have scrolled away.
 */
final class ScrollListener extends SimpleOnScrollListener {

	final ComingOutletFragment fragment;

	ScrollListener(ComingOutletFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fragment.backToTop.setVisibility(firstVisibleItem > 4 ? View.VISIBLE : View.GONE);
	}
}
