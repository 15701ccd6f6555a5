package com.mia.miababy.module.sns.detail;

import com.mia.miababy.model.MYComment;

/**
 * What a row of a comment list asks its screen to do: answer the comment, or delete it.
 */
interface CommentActionListener {
	void onReply(MYComment comment);

	void onDelete(MYComment comment);
}
