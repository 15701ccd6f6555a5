/*
 * Vertical linear layout manager for the question list; any child added without its own layout
 * params gets the full parent width and a height that wraps its content.
 */
package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class QuestionLayoutManager extends LinearLayoutManager {

	final UserSpaceQuestionFragment fragment;

	QuestionLayoutManager(UserSpaceQuestionFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new RecyclerView.LayoutParams(
				RecyclerView.LayoutParams.MATCH_PARENT,
				RecyclerView.LayoutParams.WRAP_CONTENT);
	}
}
