package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a comment list: author, text and time. On the comment page (CommentListActivity) a row
 * that may be deleted slides aside to show its delete button, which offers the delete popup; on the
 * subject's comment list (SubjectCommentListActivity) each row has a reply button, and a delete
 * button on the rows the user may delete.
 */
final class CommentAdapter extends BaseAdapter {
	private final Context context;
	private final CommentListActivity commentPage;
	private final CommentActionListener actionListener;
	private final String subjectUserId;
	private final boolean byMeCreate;
	private final List<MYComment> comments;
	private final ArrayList<SwipeLayout> swipeLayouts = new ArrayList<SwipeLayout>();

	CommentAdapter(CommentListActivity activity, boolean byMeCreate) {
		this.context = activity;
		this.commentPage = activity;
		this.actionListener = null;
		this.subjectUserId = null;
		this.byMeCreate = byMeCreate;
		this.comments = new ArrayList<MYComment>();
	}

	CommentAdapter(SubjectCommentListActivity activity) {
		this.context = activity;
		this.commentPage = null;
		this.actionListener = activity;
		this.subjectUserId = activity.subjectUserId;
		this.byMeCreate = false;
		this.comments = activity.comments;
	}

	final List<MYComment> getComments() {
		return comments;
	}

	final void clear() {
		comments.clear();
		notifyDataSetChanged();
	}

	/** Older comments go above the ones shown. */
	final void addComments(List<MYComment> list) {
		if (list != null) {
			comments.addAll(0, list);
		}
		notifyDataSetChanged();
	}

	/** A comment just sent goes below the others. */
	final void addComment(MYComment comment) {
		if (comment != null) {
			comments.add(comment);
		}
		notifyDataSetChanged();
	}

	final void closeItem(int position) {
		for (SwipeLayout layout : swipeLayouts) {
			if (layout.getTag() instanceof Integer && (Integer) layout.getTag() == position) {
				layout.close();
			}
		}
	}

	final List<SwipeLayout> getOpenLayouts() {
		ArrayList<SwipeLayout> open = new ArrayList<SwipeLayout>();
		for (SwipeLayout layout : swipeLayouts) {
			if (layout.getOpenStatus() == SwipeLayout.Status.Open) {
				open.add(layout);
			}
		}
		return open;
	}

	private boolean canDelete(MYComment comment) {
		return byMeCreate || comment.isDelete()
				|| (subjectUserId != null && subjectUserId.equals(UserSession.getUserId()));
	}

	@Override
	public final int getCount() {
		return comments.size();
	}

	@Override
	public final MYComment getItem(int position) {
		return comments.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.comment_list_item, parent, false);
			swipeLayouts.add((SwipeLayout) convertView);
		}
		final MYComment comment = getItem(position);
		SwipeLayout swipeLayout = (SwipeLayout) convertView;
		swipeLayout.setTag(position);
		swipeLayout.close();
		TextView nameView = (TextView) convertView.findViewById(R.id.comment_user_name);
		nameView.setText(comment.comment_user == null ? "" : comment.comment_user.nickname);
		TextView contentView = (TextView) convertView.findViewById(R.id.comment_content);
		contentView.setText(comment.comment);
		TextView timeView = (TextView) convertView.findViewById(R.id.comment_time);
		timeView.setText(TextUtils.isEmpty(comment.created) ? "" : comment.created);
		View replyButton = convertView.findViewById(R.id.comment_reply);
		View removeButton = convertView.findViewById(R.id.comment_remove);
		View deleteButton = convertView.findViewById(R.id.comment_delete);
		final boolean deletable = canDelete(comment);
		if (commentPage != null) {
			swipeLayout.setSwipeEnabled(deletable);
			replyButton.setVisibility(View.GONE);
			removeButton.setVisibility(View.GONE);
			deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					commentPage.showDeletePopup(v, comment, 0);
				}
			});
		} else {
			swipeLayout.setSwipeEnabled(false);
			replyButton.setVisibility(View.VISIBLE);
			replyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionListener.onReply(comment);
				}
			});
			removeButton.setVisibility(deletable ? View.VISIBLE : View.GONE);
			removeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionListener.onDelete(comment);
				}
			});
		}
		return convertView;
	}
}
