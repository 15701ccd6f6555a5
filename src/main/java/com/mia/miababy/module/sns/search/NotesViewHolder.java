/*
 * Row holder for the brand filter strip in notes search, keeping the brand adapter that created it
 * next to the row view.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class NotesViewHolder extends RecyclerView.ViewHolder {
	final MYGroupNotesSearchResultFragment.BrandFilterAdapter adapter;

	NotesViewHolder(MYGroupNotesSearchResultFragment.BrandFilterAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
