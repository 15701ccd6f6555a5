/*
 * Wraps a CommentList, and updateData forwards to its updatePoolData when content is present.
 */
package com.mia.miababy.dto;

public class CommentListDto extends BaseDTO {
	
	private static final long serialVersionUID = 158679722577356908L;
	
	public CommentList content;

	@Override
	public void updateData() {
		if(this.content != null ){
			this.content.updatePoolData();
		}
	}

}
