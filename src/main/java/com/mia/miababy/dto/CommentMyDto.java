/*
 * Wraps a list of comments under comment_list, with no post-processing.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYComment;

import java.util.ArrayList;

public class CommentMyDto extends BaseDTO {

	public class Content {
		public ArrayList<MYComment> comment_list;
	}

	public Content content;
}
