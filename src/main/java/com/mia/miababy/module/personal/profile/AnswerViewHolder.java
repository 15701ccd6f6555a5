/*
 * Plain row holder for the answer list that keeps a reference to the adapter that created it, next
 * to the row's root view.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AnswerViewHolder extends RecyclerView.ViewHolder {

	final UserSpaceAnswerFragment.AnswerAdapter adapter;

	AnswerViewHolder(UserSpaceAnswerFragment.AnswerAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
