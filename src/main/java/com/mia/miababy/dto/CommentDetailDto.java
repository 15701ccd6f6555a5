/*
 * Wraps one comment together with its list of child comments, with no post-processing.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYComment;

import java.util.ArrayList;

public class CommentDetailDto extends BaseDTO {

	public class Content {
		public MYComment comment_info;
		public ArrayList<MYComment> child_list;
	}

	public Content content;
}
