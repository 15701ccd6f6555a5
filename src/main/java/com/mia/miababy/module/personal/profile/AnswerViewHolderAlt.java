/*
 * Second row holder type for the answer list; like the first, it keeps a reference to its creating
 * adapter next to the row view.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AnswerViewHolderAlt extends RecyclerView.ViewHolder {

	final UserSpaceAnswerFragment.AnswerAdapter adapter;

	AnswerViewHolderAlt(UserSpaceAnswerFragment.AnswerAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
