/*
 * Scroll listener for the notes result grid that resets its staggered span assignments whenever
 * the scroll state changes.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

final class NotesScrollListener extends RecyclerView.OnScrollListener {
	final MYGroupNotesSearchResultFragment fragment;

	NotesScrollListener(MYGroupNotesSearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
	}

	/**
	 * Resetting the span mapping requests a new layout, so items are placed in columns again; the
	 * cast requires the list to use a StaggeredGridLayoutManager.
	 */
	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		((StaggeredGridLayoutManager)recyclerView.getLayoutManager()).invalidateSpanAssignments();
		super.onScrollStateChanged(recyclerView, newState);
	}
}
