/*
 * Wraps a CommentSubmit, and updateData calls its updatePoolData whenever content is non-null.
 */
package com.mia.miababy.dto;

public class CommentSubmitDto extends BaseDTO {
	
	private static final long serialVersionUID = 158679722577356908L;
	
	public CommentSubmit content;

	@Override
	public void updateData() {
		if(this.content != null ){
			this.content.updatePoolData();
		}
	}

}
