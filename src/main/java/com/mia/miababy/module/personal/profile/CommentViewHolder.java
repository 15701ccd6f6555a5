/*
 * Plain row holder for the comment list that keeps a reference to its creating adapter next to the
 * row's root view.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CommentViewHolder extends RecyclerView.ViewHolder {

	final UserSpaceCommentFragment.CommentAdapter adapter;

	CommentViewHolder(UserSpaceCommentFragment.CommentAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
