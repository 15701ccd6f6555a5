/*
 * Row holder for the notes search subject list, keeping the subject adapter that created it next
 * to the row view.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class NotesFilterViewHolder extends RecyclerView.ViewHolder {
	final MYGroupNotesSearchResultFragment.SubjectListAdapter adapter;

	NotesFilterViewHolder(MYGroupNotesSearchResultFragment.SubjectListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
