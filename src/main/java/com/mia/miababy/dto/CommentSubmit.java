/*
 * Holds a single comment_info. updatePoolData forwards to that comment's own updatePoolData and
 * skips a null comment.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;

public class CommentSubmit extends MYData {
	
	private static final long serialVersionUID = -1820676681640541893L;
	
	public MYComment comment_info;
	
	@Override
	public void updatePoolData() {
		if(this.comment_info != null ){
			this.comment_info.updatePoolData();
		}
	}

}
