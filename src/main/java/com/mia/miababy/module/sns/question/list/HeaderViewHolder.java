/*
 * RecyclerView holder for the header row, keeping the QuestionListAdapter that created it next to
 * the view.
 */
package com.mia.miababy.module.sns.question.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HeaderViewHolder extends RecyclerView.ViewHolder {
	final SnsQuestionListActivity.QuestionListAdapter adapter;

	HeaderViewHolder(SnsQuestionListActivity.QuestionListAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
