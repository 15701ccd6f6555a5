/*
 * RecyclerView holder for a content row, keeping the QuestionListAdapter that created it next to
 * the row view.
 */
package com.mia.miababy.module.sns.question.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ContentViewHolder extends RecyclerView.ViewHolder {

	final SnsQuestionListActivity.QuestionListAdapter adapter;

	ContentViewHolder(SnsQuestionListActivity.QuestionListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
