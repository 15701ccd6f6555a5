/*
 * RecyclerView holder for the footer row, keeping the QuestionListAdapter that created it next to
 * the view.
 */
package com.mia.miababy.module.sns.question.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FooterViewHolder extends RecyclerView.ViewHolder {
	final SnsQuestionListActivity.QuestionListAdapter adapter;

	FooterViewHolder(final SnsQuestionListActivity.QuestionListAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
