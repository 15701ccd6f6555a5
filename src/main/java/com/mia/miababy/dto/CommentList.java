/*
 * Holds comments with a total count. updatePoolData refreshes each comment in comment_info and is
 * triggered by CommentListDto.updateData.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

public class CommentList extends MYData {
	
	private static final long serialVersionUID = -1820676681640541893L;
	
	public Integer total;
	public ArrayList<MYComment> comment_info;
	
	@Override
	public void updatePoolData() {
		// A null list is skipped, and the comments are refreshed in place rather than passed
		// through DataCache.
		if(this.comment_info != null){
			for (MYComment info : this.comment_info) {
				info.updatePoolData();
			}
		}
	}

}
