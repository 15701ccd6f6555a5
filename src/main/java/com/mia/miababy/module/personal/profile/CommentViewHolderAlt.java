/*
 * Second row holder type for the comment list; it also keeps a reference to the adapter that
 * created it, next to the row view.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CommentViewHolderAlt extends RecyclerView.ViewHolder {

	final UserSpaceCommentFragment.CommentAdapter adapter;

	CommentViewHolderAlt(UserSpaceCommentFragment.CommentAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
